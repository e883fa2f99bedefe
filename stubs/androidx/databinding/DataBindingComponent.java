// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no registry
// here serves. The app defines no binding-adapter instances, so the component carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
