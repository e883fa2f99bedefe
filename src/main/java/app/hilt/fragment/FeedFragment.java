package app.hilt.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.weldatra.advodroid.api.model.FeedFilter;

import app.FeedConstants;
import app.navigation.SheetHost;

/**
 * The feed tab: the program's feed list, scrolled to the top when the tab is tapped again.
 */
public class FeedFragment extends BookmarkFragment implements SheetHost {

    public FeedFragment() {
        Bundle args = new Bundle();
        args.putSerializable("feed_type", FeedConstants.FeedType.COMMON);
        args.putParcelable(FeedFilter.class.getSimpleName(), new FeedFilter(null, true));
        setArguments(args);
    }

    @Override
    public String getSourceType() {
        return "feed";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onSelectionChanged(int position) {
        // 1: the tab was tapped again
        if (position == 1 && getView() != null) {
            scrollToTop();
        }
    }
}
