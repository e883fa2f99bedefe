/*
 * Shows a SubmissionItem's name and title in two text views. setVariable stores the item and
 * requests a rebind, and executeBindings then copies the values into the views. The text therefore
 * changes when the rebind runs, not inside setVariable.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.core.common.userprofile.orgchart.model.SubmissionItem;

/** Binding of layout/org_chart_profile_item.xml: a person's name and title (variable 50, the item). */
public class OrgChartProfileItemBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView title;
    private SubmissionItem item;

    public OrgChartProfileItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        name = root.findViewById(R.id.org_chart_name);
        title = root.findViewById(R.id.org_chart_title);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused with false and leaves the stored item unchanged.
        if (variableId != 50) return false;
        item = (SubmissionItem) value;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // A null item keeps whatever text the views last showed rather than clearing them.
        if (item == null) return;
        name.setText(item.getName());
        title.setText(item.getTitle());
    }
}
