/*
 * Base for list screens that show content in a RecyclerView with pull-to-refresh, endless
 * scrolling and a multi-state view for empty or error content. onCreate reads arguments, or saved
 * state when the fragment is recreated, into public fields. onCreateView inflates the layout and
 * wires the recycler, swipe refresh and scroll listener to the abstract onRefresh, onLoadMore and
 * onLoadPrevious that subclasses implement. Fetching goes through refreshIfNeeded, which calls
 * fetchContent only when the shared EventQueue allows a dispatch for the current filter.
 * refreshIfNeeded runs after the activity is created, and again on resume while the session is not
 * logged in.
 */
package app.ui.contentlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.gejc.android.googleplay.R;

import app.FeedConstants;
import app.core.main.databinding.CommonMultiStateEmptyViewBinding;
import app.core.main.databinding.ContentListFragmentBinding;
import app.fragment.BackHandledFragment;
import app.list.recycler.scroll.EndlessScrollListener;
import app.api.base.RequestHandle;
import app.util.AvatarLoader;
import app.queue.EventQueue;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public abstract class ContentListFragment extends HiltContentListFragment {

    public LinearLayoutManager layoutManager;
    public ContentListFragmentBinding binding;
    /**
     * Returned from the scroll listener's canLoadMore, so this flag decides whether that listener
     * may ask for another page; subclasses set it once they know more data exists.
     */
    public boolean canLoadMore = false; //not loading more by default

    @Inject
    public CacheManager cacheManager;

    /**
     * The identifiers below are filled by readArguments and written back by onSaveInstanceState
     * under the same keys, so they survive recreation.
     */
    public String feedId;
    public String contentId;
    public FeedConstants.ContentListType contentListType;
    public RequestHandle pageTracker;
    public FeedConstants.FilterType filterType;
    /**
     * Starts at 0, which is also what readArguments gets from Bundle.getInt when the bundle has no
     * current_tab entry.
     */
    public int currentTab = 0;
    public String userId;
    /**
     * Binding for the empty-state view. loadContent creates it on its first call and reuses it
     * after that.
     */
    public CommonMultiStateEmptyViewBinding contentRequest;

    /**
     * Set only when the host context implements the listener, so it can stay null and each use
     * must check it.
     */
    public BackHandledFragment.ViewStateListener listener;

    /** Set by a subclass while its next page is loading. */
    public boolean isLoading;

    /** A subclass puts its header over the list here. */
    public void setupListHeader() {
    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    public abstract void onLoadPrevious();

    // Loads the list content when the event queue allows it.
    public abstract void fetchContent();

    /**
     * Created in setupRecyclerView with the feed divider drawable.
     */
    public DividerItemDecoration itemDecoration;

    @Override
    public boolean isSwipeEnabled() {
        // Swipe support is turned off for these lists unless a subclass overrides this.
        return false;
    }

    /**
     * Callback from the state view, and only state 0 is handled. Below Android N the host listener
     * is told about the reset first, then the state view is set to 0 again.
     */
    private void onViewStateChanged(int viewState) {
        if (viewState == 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && listener != null) {
                listener.onViewReset();
            }
            binding.stateView.setViewState(0);
        }
    }

    /**
     * Shows the empty or error layout as state 2. The first call builds that view from the icon,
     * title, message and an avatar URL for userId, and registers it for state 2. Later calls only
     * switch back to state 2, so arguments passed after the first call are not used.
     */
    public void loadContent(int canDocumentIcon, String title, String errorMsg) {
        if (contentRequest == null) {
            contentRequest = AvatarLoader.createEmptyState(getActivity(), canDocumentIcon, title, errorMsg, AvatarLoader.buildUrl(userId, getActivity()));
            binding.stateView.setViewForState(contentRequest.getRoot(), 2, true);
        } else {
            binding.stateView.setViewState(2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch attempt happens here, after the activity is created, rather than in
        // onCreate.
        refreshIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as the listener only if it implements the interface.
        if (context instanceof BackHandledFragment.ViewStateListener) {
            listener = (BackHandledFragment.ViewStateListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the original arguments, so values written by
        // onSaveInstanceState win when the fragment is recreated.
        readArguments(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding must exist before setupRecyclerView runs, because that method reads its
        // views.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater,
                R.layout.content_list_fragment, container, false);

        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content is fetched again on resume only while the session is not logged in.
        if (!cacheManager.getSession().isLoggedIn()) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones readArguments reads.
        outState.putString("feed_id", feedId);
        outState.putString("content_id", contentId);
        outState.putInt("current_tab", currentTab);
        outState.putSerializable("content_list_type", contentListType);
        outState.putSerializable("filter_type", filterType);
        outState.putString("user_id", userId);
        // userId is stored under profile_id as well, which is the fallback key readArguments
        // checks when user_id is missing.
        outState.putString("profile_id", userId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the divider, layout manager and listeners, and is called from onCreateView after
     * binding is set. Each call adds another decoration and scroll listener to the recycler view,
     * so it is meant to run once per view.
     */
    public final void setupRecyclerView() {
        final Context context = binding.recyclerView.getContext();
        itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.feed_divider);
        itemDecoration.setDrawable(drawable);

        // Overrides smoothScrollToPosition to start a SnappySmoothScroller aimed at the target
        // position, using this layout manager to find the scroll direction.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                startSmoothScroll(
                        new SnappySmoothScroller.Builder()
                                .setPosition(position)
                                .setScrollVectorDetector(new LinearLayoutScrollVectorDetector(this))
                                .build(recyclerView.getContext()));
            }
        };

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Qualified call, so the fragment's abstract onRefresh runs and not this
                // listener's own method.
                ContentListFragment.this.onRefresh();
            }
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text);

        // The listener asks canLoadMore and forwards its load callbacks to the subclass through
        // the fragment's abstract methods.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean canLoadMore() {
                return ContentListFragment.this.canLoadMore;
            }

            @Override
            public void onLoadMore() {
                ContentListFragment.this.onLoadMore();
            }

            @Override
            public void onLoadPrevious() {
                ContentListFragment.this.onLoadPrevious();
            }
        });

        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(layoutManager);
        // State changes are routed to onViewStateChanged.
        binding.stateView.setStateChangedListener(this::onViewStateChanged);
    }


    /**
     * arguments must not be null, because every key is read without a check. user_id falls back to
     * profile_id: a bundle holding only profile_id "42" gives userId "42".
     */
    public void readArguments(Bundle arguments) {
        feedId = arguments.getString("feed_id");
        contentId = arguments.getString("content_id");
        contentListType = (FeedConstants.ContentListType) arguments.getSerializable("content_list_type");
        filterType = (FeedConstants.FilterType) arguments.getSerializable("filter_type");
        currentTab = arguments.getInt("current_tab");
        userId = arguments.getString("user_id");
        if (userId == null) {
            userId = arguments.getString("profile_id");
        }
    }

    /**
     * Builds the queue key from the filter. With a filter, the key is a FilterKey of the filter's
     * ordinal plus a freshly built default filter; without one, it is the shared default filter.
     * fetchContent runs only when canDispatch accepts that key.
     */
    public final void refreshIfNeeded() {
        if (filterType != null) {
            if (EventQueue.getInstance().canDispatch(new EventQueue.FilterKey(filterType.ordinal(), EventQueue.DEFAULT_FILTER.build()))) {
                fetchContent();
            }
        } else {
            if (EventQueue.getInstance().canDispatch(EventQueue.DEFAULT_FILTER)) {
                fetchContent();
            }
        }

    }
}
