/*
 * Shows one StatItem's label and value. setStatItem stores the item and requests a rebind, and
 * executeBindings then copies both fields into the text views. There is no setVariable override,
 * so the item can only be set through setStatItem.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.gejc.android.googleplay.R;

import app.client.core.content.stats.model.StatItem;

/** Binding of layout/stats_item.xml: one statistic's label and value. */
public class StatsItemBinding2 extends ViewDataBinding {
    public final TextView statLabel;
    public final TextView statValue;
    private StatItem mStatItem;

    public StatsItemBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        statLabel = root.findViewById(R.id.stat_label);
        statValue = root.findViewById(R.id.stat_value);
    }

    public void setStatItem(StatItem statItem) {
        mStatItem = statItem;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A null item leaves the previous label and value on screen.
        if (mStatItem != null) {
            statLabel.setText(mStatItem.label);
            statValue.setText(mStatItem.value);
        }
    }
}
