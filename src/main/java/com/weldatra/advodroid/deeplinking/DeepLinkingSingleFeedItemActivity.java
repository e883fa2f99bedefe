/*
 * Builds a screen with one container and places a BookmarkFragment in it. The fragment gets the
 * DEEP_LINK feed type plus the item id and source card type from the intent. createIntent stores
 * only the feed's id, not the Feed itself.
 */
package com.weldatra.advodroid.deeplinking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.hilt.fragment.BookmarkFragment;

/** One feed item, fetched by its id, as a one-card feed list. */
public class DeepLinkingSingleFeedItemActivity extends DeepLinkingActivity {

    public static Intent createIntent(Context context, Feed feed, String sourceType) {
        return new Intent(context, DeepLinkingSingleFeedItemActivity.class)
                .putExtra("feed_item", feed.getId())
                .putExtra("feed_card", sourceType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id must be set before replace can target this container.
        container.setId(R.id.root_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("feed_type", FeedConstants.FeedType.DEEP_LINK);
            args.putString("feed_item", getIntent().getStringExtra("feed_item"));
            args.putString("feed_card", getIntent().getStringExtra("feed_card"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_container, BookmarkFragment.newInstance(args)).commit();
        }
    }
}
