/*
 * Binds a carousel card. It sets the title from the item's feed, passes the same title view and
 * item to CarouselCard.bindFollowingLabel, then hands the recycler, item and click handler to
 * CarouselCard.bindCarouselRecycler to fill the row.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.CarouselCard;

/** Binding of layout/carousel_card.xml: the carousel's title and its row of tiles. */
public class CarouselCardBinding extends FeedCardBinding<CarouselCard> {
    public final TextView cardTitle;
    public final RecyclerView cardRecycler;

    public CarouselCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardTitle = root.findViewById(R.id.card_title);
        cardRecycler = root.findViewById(R.id.card_recycler);
    }

    @Override
    protected void bind(CarouselCard item) {
        // The feed title is written first, so bindFollowingLabel receives a view that already
        // shows it.
        cardTitle.setText(item.getFeed().getTitle());
        CarouselCard.bindFollowingLabel(cardTitle, item);
        CarouselCard.bindCarouselRecycler(cardRecycler, item, mClickHandler);
    }
}
