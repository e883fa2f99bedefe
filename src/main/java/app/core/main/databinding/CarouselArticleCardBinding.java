/*
 * Binds a carousel article card. bind sets the title and hands the pager, page dots, click handler
 * and action data to CarouselArticleCard.bindCarouselPager, then writes the page label. The label
 * follows the item's selectedPage observable through one callback that moves with each newly bound
 * item, so a reused card stops listening to the item it showed before.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.CarouselArticleCard;

/** Binding of layout/carousel_article_card.xml: the item's images in a pager with page dots and "page of count". */
public class CarouselArticleCardBinding extends FeedCardBinding<CarouselArticleCard> {
    public final ViewPager cardPager;
    public final TabLayout cardTabs;
    public final TextView cardPage;
    public final TextView cardTitle;

    public CarouselArticleCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardPager = root.findViewById(R.id.card_pager);
        cardTabs = root.findViewById(R.id.card_tabs);
        cardPage = root.findViewById(R.id.card_page);
        cardTitle = root.findViewById(R.id.card_title);
    }

    /**
     * Item whose selectedPage currently carries mPageCallback, kept so the callback can be removed
     * when another item is bound.
     */
    private CarouselArticleCard mPagedItem;
    private final Observable.OnPropertyChangedCallback mPageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showPage();
        }
    };

    @Override
    protected void bind(CarouselArticleCard item) {
        cardTitle.setText(item.getTitle());
        // Removing before adding keeps at most one item subscribed per card.
        if (mPagedItem != null) {
            mPagedItem.selectedPage.removeOnPropertyChangedCallback(mPageCallback);
        }
        mPagedItem = item;
        item.selectedPage.addOnPropertyChangedCallback(mPageCallback);
        CarouselArticleCard.bindCarouselPager(cardPager, item, mClickHandler, cardTabs, mActionData);
        showPage();
    }

    private void showPage() {
        // Shows selectedPage exactly as stored, over the image count; for example, selectedPage 2
        // with 5 images gives "2/5". This needs mPagedItem, which is set once bind has run.
        cardPage.setText(mPagedItem.selectedPage.get() + "/" + mPagedItem.getImageCount());
    }
}
