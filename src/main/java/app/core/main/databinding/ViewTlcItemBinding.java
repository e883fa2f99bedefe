/*
 * Shows one record of a TLC row as an image and a title, and routes taps on the whole item to a
 * button listener. setVariable stores the item, the position or the handler and requests a rebind;
 * executeBindings draws the item, and the root's click listener reads all three fields at tap
 * time.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.gejc.android.googleplay.R;

import app.image.ImageLoader;
import app.ui.model.ItemRecord;
import app.ui.model.OnButtonClickListener;

/**
 * Binding of layout/view_tlc_item.xml: one record of a TLC row (variables position 134, item 50,
 * actionHandler 1); a tap hands the record's action button and position to the handler.
 */
public class ViewTlcItemBinding extends ViewDataBinding {
    public final ImageView tlcItemImage;
    public final TextView tlcItemTitle;
    private ItemRecord mItem;
    private int mPosition;
    private OnButtonClickListener<ApiButtonModel> mActionHandler;

    public ViewTlcItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tlcItemImage = root.findViewById(R.id.tlc_item_image);
        tlcItemTitle = root.findViewById(R.id.tlc_item_title);
        root.setOnClickListener(v -> {
            // A tap does nothing unless the handler, the item and the item's action button are all
            // present.
            if (mActionHandler != null && mItem != null && mItem.getActionButton() != null) {
                mActionHandler.onItemClick(mItem.getActionButton(), mPosition);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 50) {
            mItem = (ItemRecord) value;
        } else if (variableId == 134) {
            // The value is unboxed, so the position must not be null.
            mPosition = (Integer) value;
        } else if (variableId == 1) {
            mActionHandler = (OnButtonClickListener<ApiButtonModel>) value;
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // With no item, the previous title and image stay on screen.
        if (mItem == null) {
            return;
        }
        tlcItemTitle.setText(mItem.getTitle());
        if (mItem.getImageUrl() != null) {
            ImageLoader.load(tlcItemImage.getContext(), mItem.getImageUrl(), tlcItemImage);
        } else {
            // Clearing the view cancels any earlier load, so a recycled row with no URL shows no
            // old image.
            Glide.with(tlcItemImage).clear(tlcItemImage);
        }
    }
}
