/*
 * Holds the share sheet's title view and the LinearLayout that receives the share targets, both
 * found once by id. It declares no variables, so its user sets the title and adds the targets.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/custom_share_drawer.xml: the share sheet's title over its rows of apps. */
public class CustomShareDrawerBinding extends ViewDataBinding {
    public final TextView shareTitle;
    public final LinearLayout shareTargets;

    public CustomShareDrawerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        shareTitle = root.findViewById(R.id.share_title);
        shareTargets = root.findViewById(R.id.share_targets);
    }
}
