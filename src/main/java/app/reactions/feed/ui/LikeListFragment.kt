/*
 * Shows the users who liked a content item, using the content list fragment's binding, swipe
 * refresh and state view. Fetching or refreshing loads the first page with no cursor; it replaces
 * the rows, or shows an empty state when there are none, and then posts the reaction total.
 * onLoadMore asks for the next page using the reaction id of the last row as the cursor, with a
 * spinner row shown while the request runs. pageTracker holds the latest request handle, so
 * onDetach can cancel it.
 */
package app.reactions.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.events.ContentListUpdateEvent
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.api.base.RequestHandle
import app.remote.service.ContentService
import app.reactions.feed.LikeListAdapter
import app.reactions.feed.model.ReactionItemModel
import app.ui.contentlist.ContentListFragment
import app.util.ui.DialogUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class LikeListFragment : ContentListFragment() {
    private lateinit var likeListAdapter: LikeListAdapter

    @Inject
    lateinit var contentService: ContentService

    override fun setupListHeader() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Removes the item decoration added by the base list.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        // feedId and contentId are copied into the adapter here, so later changes to them do not
        // reach new rows.
        likeListAdapter = LikeListAdapter(
            feedId, contentId
        )
        binding.recyclerView.adapter = likeListAdapter
        return view
    }

    /**
     * The request is cancelled before the base detach runs, so its callbacks do not update the
     * view after detach.
     */
    override fun onDetach() {
        RequestHandle.cancel(pageTracker)
        super.onDetach()
    }

    override fun onLoadMore() {
        // Example: with a page size of 20 and 20 rows shown, a request goes out after the last
        // row's id; with 15 rows, nothing happens.
        val pageSize = resources.getInteger(R.integer.feed_per_page_size)
        // Only a full first page can have more likes behind it.
        if (likeListAdapter.itemCount >= pageSize) {
            isLoading = true

            // Read before showLoading, because after it the last row would be the spinner and this
            // cast would fail.
            val lastItem: ReactionItemModel = likeListAdapter.getItemAt(likeListAdapter.itemCount - 1) as ReactionItemModel
            val reactionId = lastItem.reactionId

            // Every callback path below calls hideLoading, so the spinner is removed whether the
            // request succeeds or fails.
            likeListAdapter.showLoading()
            pageTracker = contentService.getReactions(
                SessionUtils.getSessionToken(activity), contentId,
                SessionUtils.getTimeZone(), "like",
                reactionId, pageSize.toString(),
                { reactionsResponse: ReactionsResponse ->
                    binding.swipeRefresh.isRefreshing = false
                    isLoading = false
                    likeListAdapter.hideLoading()
                    // hideLoading has already removed the spinner, so the new rows' positions
                    // continue from the last reaction.
                    likeListAdapter.appendItems(reactionsResponse.reactions)
                    binding.stateView.setViewState(0)
                },
                object : ApiCallback() {
                    // Unlike loadFirstPage, this path leaves the refresh indicator as it is.
                    override fun onNetworkError(e: ApiError) {
                        isLoading = false
                        likeListAdapter.hideLoading()
                        EventBus.getDefault().post(NoNetworkEvent())
                    }

                    override fun onErrorResponse(errorResponse: ApiError) {
                        super.onErrorResponse(errorResponse)
                        isLoading = false
                        likeListAdapter.hideLoading()
                    }

                    override fun onServerError(e: ApiError) {
                        // The dialog returns at once, and hideLoading below runs before any retry.
                        // A retry therefore reads a real reaction row as its cursor.
                        DialogUtils.showRetryDialog(activity) { onLoadMore() }
                        isLoading = false
                        likeListAdapter.hideLoading()
                    }
                })
        }
    }

    override fun onRefresh() {
        loadFirstPage()
    }

    override fun onLoadPrevious() {}

    /**
     * Both an initial fetch and a swipe refresh start again from the first page.
     */
    override fun fetchContent() {
        loadFirstPage()
    }

    private fun loadFirstPage() {
        val pageSize = resources.getInteger(R.integer.feed_per_page_size)
        // A null cursor asks for the first page. The returned handle replaces pageTracker, so
        // onDetach cancels this request.
        pageTracker = contentService.getReactions(
            SessionUtils.getSessionToken(activity),
            contentId,
            SessionUtils.getTimeZone(),
            "like",
            null,
            pageSize.toString(),
            { reactionsResponse: ReactionsResponse ->
                binding.swipeRefresh.isRefreshing = false
                populateReactions(reactionsResponse)
            },
            object : ApiCallback() {
                override fun onNetworkError(e: ApiError) {
                    binding.swipeRefresh.isRefreshing = false
                    EventBus.getDefault().post(NoNetworkEvent())
                }

                // The base handler runs first, then the refresh indicator is stopped and the state
                // view is updated.
                override fun onErrorResponse(errorResponse: ApiError) {
                    super.onErrorResponse(errorResponse)
                    binding.swipeRefresh.isRefreshing = false
                    binding.stateView.setViewState(1)
                }

                override fun onServerError(e: ApiError) {
                    // Retrying reloads the first page rather than the page that failed.
                    DialogUtils.showRetryDialog(activity) {
                        loadFirstPage()
                    }
                    binding.swipeRefresh.isRefreshing = false
                    binding.stateView.setViewState(1)
                }
            })
    }

    private fun populateReactions(reactionsResponse: ReactionsResponse) {
        // A non-empty page replaces all rows. An empty page leaves the rows as they are and shows
        // the likes placeholder instead.
        if (reactionsResponse.reactions.size > 0) {
            likeListAdapter.setItems(reactionsResponse.reactions)
            binding.stateView.setViewState(0)
        } else {
            loadContent(
                R.drawable.empty_state_likes,
                getString(R.string.no_likes),
                getString(R.string.no_bookmarks_secondary)
            )
        }
        // Posted for both empty and non-empty pages. The total is sent as text, for example 42
        // becomes "42", or as an empty string when the response has no reactionInfo.
        EventBus.getDefault()
            .post(
                ContentListUpdateEvent(
                    if (reactionsResponse.reactionInfo != null) "" + reactionsResponse.reactionInfo!!
                        .total
                    else "",
                    -1,
                    -1
                )
            )
    }
}
