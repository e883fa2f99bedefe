/*
 * Hands a share row's icon and label views to the caller, which sets their content; the binding
 * looks them up once and keeps no data or listeners of its own.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/share_row.xml: one app of the share sheet, its icon and name. */
public class ShareRowBinding extends ViewDataBinding {
    public final ImageView shareIconImage;
    public final TextView shareLabel;

    public ShareRowBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        shareIconImage = root.findViewById(R.id.share_icon_image);
        shareLabel = root.findViewById(R.id.share_label);
    }
}
