/*
 * Extends the article card with one more text view, the clip's duration, set after all of the
 * parent's bind steps.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.gejc.android.googleplay.R;

import d.t.a.f0.e.card.ArticleVideoCard;
import d.t.a.f0.e.card.FeedCard;

/** Binding of layout/article_video_card.xml: the article card with the clip's duration. */
public class ArticleVideoCardBinding extends ArticleCardBinding {
    public final TextView cardDuration;

    public ArticleVideoCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cardDuration = root.findViewById(R.id.card_duration);
    }

    @Override
    protected void bind(FeedCard item) {
        super.bind(item);
        // The cast requires the bound item to be an ArticleVideoCard; any other FeedCard bound
        // here throws ClassCastException.
        cardDuration.setText(((ArticleVideoCard) item).getVideoDuration());
    }
}
