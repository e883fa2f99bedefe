/*
 * Gives HiltFragment the hooks it needs: the layout id, plus the multi-state view, recycler and
 * refresh layout from the binding. Each view hook returns null until the binding exists. The
 * source type follows feedCard when it is set.
 */
package app.hilt.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.gejc.android.googleplay.R;

import app.core.main.databinding.BaseFeedsListLayoutBinding;
import app.core.main.databinding.FeedFragmentBinding;

/**
 * A feed list (the program's feed, a content list or a deep-linked item, as its arguments say) in
 * base_feeds_list_layout.
 */
public class BookmarkFragment extends HiltFragment<BaseFeedsListLayoutBinding> {

    public static BookmarkFragment newInstance(Bundle args) {
        BookmarkFragment fragment = new BookmarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSourceType() {
        // Falls back to "feed" when feedCard is null.
        return feedCard != null ? feedCard : "feed";
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_feeds_list_layout;
    }

    @Override
    public FeedFragmentBinding getFeedBinding() {
        // Null because this layout binds as BaseFeedsListLayoutBinding, not FeedFragmentBinding.
        return null;
    }

    @Override
    public SCMultiStateView getMultiStateView() {
        return getBinding() == null ? null : getBinding().multiStateView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return getBinding() == null ? null : getBinding().recyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return getBinding() == null ? null : getBinding().swipeRefresh;
    }

    @Override
    public void prepareAdapter() {
        // getRecyclerView is null before binding, so this must run only once the view is bound;
        // the manager lays items out in a vertical list.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
