/*
 * Holds a feed and its list of carousel items, and binds them into a horizontal RecyclerView plus
 * a black-tinted following label. The recycler binder builds the adapter, divider and horizontal
 * layout manager only the first time a RecyclerView is bound. On every bind it hands the card's
 * items to whichever adapter is attached. Its touch listener stops parent views from taking over
 * drags, so the carousel can scroll inside another scrolling list.
 */
package d.t.a.f0.e.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.carousel.CarouselCardAdapter;
import app.mobile.core.ui.carousel.model.CarouselCardItem;
import app.client.android.content.list.card.base.AssistantItem;
import app.ui.contentlist.eventhandling.ArticleCardClickHandler;
import app.util.ui.ViewUtils;

import java.util.List;

public class CarouselCard extends AssistantItem {

    public Feed feed;
    /**
     * Items shown by the adapter; set by the factory and read again on each bind.
     */
    public List<CarouselCardItem> cards;

    public static void bindFollowingLabel(TextView textView, CarouselCard card) {
        Drawable following = ContextCompat.getDrawable(textView.getContext(), R.drawable.following_label);
        // mutate() gives this drawable its own state, so tinting it black does not change other
        // users of the same drawable resource.
        ViewUtils.tintDrawable(following.mutate(), ContextCompat.getColor(textView.getContext(), R.color.black));
        textView.setCompoundDrawablesWithIntrinsicBounds(following, null, null, null);
    }

    public static void bindCarouselRecycler(RecyclerView recyclerView, CarouselCard card, ArticleCardClickHandler clickHandler) {
        // Without cards in the attributes, the recycler is left as it was, including any adapter
        // and items from an earlier bind.
        if(card.getFeed() != null && card.getFeed().getAttributes() != null && card.getFeed().getAttributes().getCards() != null){
            Context context = recyclerView.getContext();
            // The cast assumes that any adapter already on this recycler is a CarouselCardAdapter,
            // as set further down.
            CarouselCardAdapter adapter = (CarouselCardAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new CarouselCardAdapter(card.getProfileId(), card.getChannelId(), false, true,
                        FeedConstants.Kind.FEED_CAROUSEL, card.getSourceType(),
                        clickHandler);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.feed_divider));
                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
            }
            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    int action = e.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_MOVE:
                            // On a move, the parent is asked not to intercept, so the drag stays
                            // with the carousel; returning false leaves the event to the
                            // recycler's own handling.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {

                }
            });
            // This runs for new and reused adapters alike, so a reused recycler shows this card's
            // items rather than the last card's.
            adapter.setItems(card.getCards());
        }
    }

    @Override
    public String getId() {
        // Requires feed to be set; a null feed throws here.
        return feed.getId();
    }

    @Override
    public Feed getFeed() {
        return feed;
    }

    public void setCards(List<CarouselCardItem> cards) {
        this.cards = cards;
    }

    public List<CarouselCardItem> getCards() {
        return cards;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }
}
