/*
 * Fragment component entry point; HiltFragmentBase casts its component to this interface and calls
 * inject to fill a UserProfileFragment's fields.
 */
package app.ui.listener;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = UserProfileFragment.class
)
@GeneratedEntryPoint
public interface UserProfileFragmentComponent {
    public abstract void inject(UserProfileFragment fragment);
}
