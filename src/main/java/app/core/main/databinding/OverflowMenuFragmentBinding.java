/*
 * Holds the overflow title text and the channels container, each found by id once when the binding
 * is built; it sets no data itself, so the caller fills both views directly.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/overflow_menu_fragment.xml: a feed item's title and the channels it is in. */
public class OverflowMenuFragmentBinding extends ViewDataBinding {
    public final TextView overflowTitle;
    public final LinearLayout overflowChannels;

    public OverflowMenuFragmentBinding(DataBindingComponent component, View root) {
        // The zero passed to the base class means no observable fields are tracked.
        super(component, root, 0);
        overflowTitle = root.findViewById(R.id.overflow_title);
        overflowChannels = root.findViewById(R.id.overflow_channels);
    }
}
