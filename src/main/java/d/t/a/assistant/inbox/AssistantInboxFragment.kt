/*
 * Shows the assistant inbox. AssistantInboxViewModel publishes cards, errors, filter text and an
 * unread count as LiveData, and this fragment turns them into view states, bound data, parent
 * callbacks and a bottom-navigation counter event. A reload starts on swipe-to-refresh, on
 * onResume while visible with an unchanged orientation, on becoming visible while resumed, and on
 * an INBOX_NOTIFICATION event with a true payload. The fragment registers with EventBus at the end
 * of onViewCreated and unregisters in onDestroyView, so events arrive only while a view exists.
 */
package d.t.a.assistant.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.gejc.android.googleplay.R

import app.analytics.Analytics
import app.client.core.assistant.host.AssistantListener
import app.core.main.databinding.AssistantInboxFragmentLayoutBinding as InboxFragmentBinding
import app.client.core.landing.ActionHandler
import app.assistant.landing.LandingItem
import app.client.core.shared.MimeType
import app.util.ui.ToastUtils

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AssistantInboxFragment : BaseInboxFragment(), MimeType {

    // Shared by interface
    private var listener: AssistantListener?=null
    private var viewModel: AssistantInboxViewModel? = null
    private var binding: InboxFragmentBinding? = null
    /**
     * Starts true, so the first onResume reloads without waiting for a visibility callback.
     */
    private var isVisibleToUser: Boolean = true

    private val onSwipeRefresh = {
        refreshInbox()
    }

    private val onInboxLoaded: (LandingItem<*>?) -> Unit = { item ->
        binding?.run {
            // A null item and a null or empty item list both count as empty and select state 2.
            val itemsExist = !(item?.items).isNullOrEmpty()
            if (itemsExist) {
                multiStateView.setViewState(0)
                val emptyInboxView: View = emptyInbox.root
                // The embedded empty-inbox layout shows next to the items only when
                // isWithEmptyInbox is exactly true; null hides it.
                emptyInboxView.visibility = if (viewModel?.isWithEmptyInbox == true) View.VISIBLE else View.GONE
            } else {
                multiStateView.setViewState(2)
            }
            setData(item)
            swipeRefreshLayout.isRefreshing = false
            // Each successful load requests the unread count, whose result reaches
            // postCounterUpdate through the unreadCount observer.
            viewModel?.loadUnreadCount()
            AssistantWidgetService.Broadcaster.sendUpdateBroadcasts(requireContext())
        }
    }

    /**
     * Logs the error, stops the spinner and switches to state 1, leaving the bound data unchanged.
     */
    private val onInboxError: (Throwable?) -> Unit = { error ->
        timber.log.Timber.e(error)
        binding?.run {
            swipeRefreshLayout.isRefreshing = false;
            multiStateView.setViewState(1)
        }
    }

    private val onFilterChanged : (String?) -> Unit = {
        listener?.onInboxTextChanged(it)
    }

    /**
     * A null count is posted as 0 under the "assistant" key.
     */
    private val postCounterUpdate : (Int?) -> Unit = {
        EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", it ?: 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is AssistantListener) {
            listener = parentFragment as AssistantListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_inbox_fragment_layout, container, false);
        binding?.swipeRefreshLayout?.setOnRefreshListener(this.onSwipeRefresh)
        return binding?.root
    }

    override fun onDestroyView() {
        // Undoes the registration made at the end of onViewCreated, so each view lifetime
        // registers once.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventType: AssistantEvent<Boolean>) {
        // A false payload shows the 404 toast and does not reload.
        if (eventType.eventType == AssistantEvent.Type.INBOX_NOTIFICATION) {
            if (!eventType.payload) {
                ToastUtils.showToast(R.string.api_404_error)
            } else {
                viewModel?.loadInbox()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.isVisibleToUser) {
            // After a rotation only the stored orientation is updated, the inbox is not reloaded
            val isOriOrientationSame = !(viewModel?.hasOrientationChanged(resources.configuration) ?: false)
            if (isOriOrientationSame) {
                refreshInbox()
            } else {
                // Same effect as updateOrientation(resources.configuration).
                viewModel?.orientation = resources.configuration.orientation
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AssistantInboxViewModel::class.java)
        binding?.run {
            setHandler(ActionHandler(activity,null))
            multiStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(int: Int) {
                    listener?.onChildStateChanged(int, this@AssistantInboxFragment)
                }
            })
        }

        this.viewModel?.run {
            // The view model outlives the view across rotations, so the orientation is seeded only
            // the first time and kept after that.
            if (this.orientation == null) {
                this.updateOrientation(resources.configuration)
            }
            // All four observers use viewLifecycleOwner, so they are removed with the view.
            cards.observe(this@AssistantInboxFragment.viewLifecycleOwner, this@AssistantInboxFragment.onInboxLoaded)
            errors.observe(this@AssistantInboxFragment.viewLifecycleOwner, this@AssistantInboxFragment.onInboxError)
            inboxText.observe(this@AssistantInboxFragment.viewLifecycleOwner, this@AssistantInboxFragment.onFilterChanged)
            unreadCount.observe(this@AssistantInboxFragment.viewLifecycleOwner, this@AssistantInboxFragment.postCounterUpdate)
        }

        // Registered last, after viewModel is assigned, so an event handled here can reach
        // loadInbox.
        EventBus.getDefault().register(this)
    }

    private fun refreshInbox() {
        binding?.run {
            // Stops the spinner and sets state 3 before loading; onInboxLoaded or onInboxError
            // then sets the final state. Nothing loads while binding is null.
            swipeRefreshLayout.isRefreshing = false
            multiStateView.setViewState(3)
            viewModel?.loadInbox()
            Analytics.trackEvent("ADV:AssistantInbox:refresh")
        }
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        // When not resumed, no refresh happens now; the stored true flag lets the next onResume
        // refresh.
        if (!this.isVisibleToUser && isVisibleToUser) {
            if (isResumed) {
                refreshInbox()
            }
            Analytics.trackEvent("ADV:AssistantInbox:tap")
        }
        this.isVisibleToUser = isVisibleToUser
    }
}
