/*
 * Shows a TlcCard item in a TLC widget: the superclass calls bind, which sets the title and passes
 * the item's data list and layout to the widget, along with a button listener built from the click
 * handler when one is set.
 */
package app.core.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.ui.common.SCTLCWidget;
import com.weldatra.gejc.android.googleplay.R;

import app.ui.model.TlcCard;

import java.util.HashMap;

/** Binding of layout/tlc_card.xml: the item's buttons as a TLC row; a tap runs the button's action. */
public class TlcCardBinding extends FeedCardBinding<TlcCard> {
    public final SCTLCWidget cardTlc;

    public TlcCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTlc = root.findViewById(R.id.card_tlc);
    }

    @Override
    protected void bind(TlcCard item) {
        // With no title resource, the widget's existing title text is kept.
        if (item.tlc.getTitleRes() != null) {
            cardTlc.getMTlsTitle().setText(item.tlc.getTitleRes());
        }
        cardTlc.bindData(item.tlc.getDataList(), item.tlc.getLayoutRes(),
                mClickHandler == null ? null : mClickHandler.createButtonListener(cardTlc, new HashMap<>()));
    }
}
