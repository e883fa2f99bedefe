/*
 * Finds the empty state's image, title, message and button by id once and exposes them as final
 * fields. It binds no data itself, so the code showing the empty state sets the texts, image and
 * button action through these fields.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

/** Binding of layout/common_multi_state_empty_view.xml: the empty state's image, texts and button. */
public class CommonMultiStateEmptyViewBinding extends ViewDataBinding {
    public final ImageView emptyImage;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final Button emptyButton;

    public CommonMultiStateEmptyViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each lookup yields null if the inflated layout lacks that id.
        emptyImage = root.findViewById(R.id.empty_image);
        emptyTitle = root.findViewById(R.id.empty_title);
        emptyMessage = root.findViewById(R.id.empty_message);
        emptyButton = root.findViewById(R.id.empty_button);
    }
}
