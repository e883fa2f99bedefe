/*
 * Lists the TLC links held in a LiveData as text rows inside a LinearLayout, rebuilt from scratch
 * on each rebind. Setting the model observes it, so every new value redraws the rows. A click on a
 * row goes to the click listener with that link's action button and a one-based position. The
 * "view all" text gets its click listener directly.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.gejc.android.googleplay.R;

import java.util.List;

import app.ui.model.ItemRecord;
import app.ui.model.OnButtonClickListener;

/** Binding of layout/all_tlc_links_fragment_layout.xml: one row per TLC link, and "view all". */
public class AllTlcLinksFragmentLayoutBinding extends ViewDataBinding {
    public final LinearLayout tlcLinks;
    public final TextView viewAll;
    private LiveData<List<ItemRecord>> model;
    private OnButtonClickListener<ApiButtonModel> clickListener;

    public AllTlcLinksFragmentLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        tlcLinks = root.findViewById(R.id.tlc_links);
        viewAll = root.findViewById(R.id.view_all);
    }

    public void setModel(LiveData<List<ItemRecord>> model) {
        this.model = model;
        updateRegistration(0, model);
        requestRebind();
    }

    public void setViewAllClickListener(View.OnClickListener listener) {
        viewAll.setOnClickListener(listener);
    }

    public void setClickListener(OnButtonClickListener<ApiButtonModel> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the observed LiveData asks for a rebind, whatever the field id.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Old rows are removed first, so a null model or null value leaves the list empty rather
        // than stale.
        tlcLinks.removeAllViews();
        List<ItemRecord> items = model == null ? null : model.getValue();
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            ItemRecord item = items.get(i);
            TextView row = (TextView) LayoutInflater.from(tlcLinks.getContext())
                    .inflate(android.R.layout.simple_list_item_1, tlcLinks, false);
            row.setText(item.getTitle());
            // Positions start at 1, so the third row reports position 3.
            int position = i + 1;
            row.setOnClickListener(v -> {
                // The listener is read at click time, so a listener set after the rows were built
                // still gets their clicks.
                if (clickListener != null) clickListener.onItemClick(item.getActionButton(), position);
            });
            tlcLinks.addView(row);
        }
    }
}
