/*
 * Shows notification cards loaded from an endpoint passed in the arguments, and reports view state
 * and notification count changes to a parent listener. onCreate gets the view model, action
 * handler and endpoint, and onCreateView inflates the binding. onViewCreated then wires the list
 * and observers, starts the load, observes cards and registers for EventBus events. onDestroyView
 * releases the view model and unregisters. The count lives in view model LiveData and changes
 * through clear-all, visibility changes and two EventBus events.
 */
package app.assistant.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.landing.ActionHandler
import app.actions.ActionType
import app.client.core.landing.BindingCallback
import app.assistant.landing.LandingItem
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsTracker
import app.client.core.assistant.host.AssistantListener
import app.cards.CardAdapter
import app.core.main.databinding.AssistantNotificationsFragmentBinding as NotificationsFragmentBinding
import app.util.ui.DialogUtils
import app.visibility.VisibilityListener
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel
import com.weldatra.advodroid.assistantredux.ImpressionTracker
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.NotificationCounterUpdateEvent
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AssistantNotificationsFragment : BaseNotificationsFragment(), ActionHandler.ActionListener,
    VisibilityListener {

    private var viewModel: AssistantNotificationsViewModel? = null
    private var endpoint: String? = null
    private var listener: AssistantListener? = null
    /**
     * Last value passed to onVisibilityChanged, so a refresh fires only on a change from hidden to
     * visible.
     */
    private var visibleToUser: Boolean = false
    /**
     * Created in onViewCreated and passed to trackImpression for each bound item.
     */
    private var impressionTracker: ImpressionTracker<*>? = null
    lateinit var mActionHandler: ActionHandler
    private val adapter = CardAdapter()

    @Inject
    lateinit var mCacheManager: CacheManager

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var binding: NotificationsFragmentBinding? = null

    override fun dismissCard(cardId: String) {
        viewModel?.dismissCard(cardId)
    }

    private fun clearAllNotifications() {
        // The program config supplies the acknowledge-all endpoint, which the action handler calls
        // with the clear-all analytics label.
        mCacheManager.getProgramConfig().apply {
            val type = ActionType.ACK_ALL_NOTIFICATION.type
            mActionHandler.handleAction(getActionEndpoint(type), "ADV:NotificationCard:clearall")
        }
        // postValue updates the count asynchronously on the main thread, so the count observer
        // later reports 0 to the listener.
        viewModel?.notificationCount()?.postValue(0)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.apply {
            rvCards.layoutManager = layoutManager
            rvCards.adapter = adapter
            swipeRefresher.setOnRefreshListener { refreshData() }
            // generated binding variable id
            setVariable(115, viewModel?.listViewModel())
            // Forwards each state change of the multi-state view to the parent listener, if there
            // is one.
            svStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(viewState: Int) {
                    listener?.onViewStateChanged(viewState, this@AssistantNotificationsFragment)
                }
            })
        }

        adapter.setBindingCallback(object :
            BindingCallback<LandingItem<Any>> {
            // Each time an item is bound, its binding gets this fragment's action handler, so item
            // actions come back to this fragment, and an impression is recorded for it.
            override fun onBindItem(binding: ViewDataBinding?, position: Int, item: LandingItem<Any>) {
                binding?.apply {
                    // generated binding variable id
                    setVariable(1, mActionHandler)
                    AnalyticsTracker.trackImpression(item, root, "assistant", position, impressionTracker)
                }
            }
        })

        // View state, notification count and error observers

        viewModel?.apply {
            viewState().observe(
                viewLifecycleOwner
            ) { viewState ->
                updateStateView(viewState)
            }

            notificationCount().observe(viewLifecycleOwner) { count ->
                listener?.onNotificationCountChanged(count, this@AssistantNotificationsFragment)
            }

            // Stops the refresh spinner and shows a retry snackbar on the activity's body view,
            // built from both values of the pair.
            errorEvent().observe(viewLifecycleOwner, { pair ->
                binding?.swipeRefresher?.isRefreshing = false
                DialogUtils.showRetrySnackbar(
                    requireActivity().findViewById(R.id.body), pair.second, pair.first
                )
            })
        }
    }

    private fun observeCardData() {
        viewModel?.cards()?.apply {
            // Removes earlier observers tied to the view lifecycle first, because this runs from
            // both onViewCreated and refreshData and would otherwise submit each list twice.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) {
                adapter.submitList(it)
                binding?.swipeRefresher?.isRefreshing = false
            }
        }
    }

    private fun refreshData() {
        // An already loaded view model just refreshes; otherwise the first load happens here if an
        // endpoint exists. The analytics event is sent even when neither branch runs.
        if (viewModel?.isInitialized() == true) {
            viewModel?.refresh()
        } else if (endpoint != null) {
            viewModel?.load(endpoint!!)
            observeCardData()
        }
        Analytics.trackEvent("ADV:NotificationsHistory:refresh")
    }

    private fun updateStateView(viewState: Int) {
        binding?.svStateView?.setViewState(viewState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set only when the parent implements AssistantListener; otherwise all
        // listener callbacks are skipped through safe calls.
        if (parentFragment is AssistantListener) {
            listener = parentFragment as AssistantListener?
        }
        // Scoped to the fragment, not its view, so the loaded data outlives view recreation.
        viewModel = ViewModelProvider(this).get(AssistantNotificationsViewModel::class.java)
        mActionHandler = ActionHandler(activity, this)
        endpoint = arguments?.getString("endpoint")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<NotificationsFragmentBinding>(
            inflater, R.layout.assistant_notifications_fragment, container, false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel?.release()
        // clear, unlike dispose, leaves the composite usable if the view is created again.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEvent(event: AssistantEvent<Boolean>) {
        // Only a dismiss event with a true payload resets the count to 0.
        if (event.eventType === AssistantEvent.Type.NOTIFICATION_DISMISS && event.payload) {
            viewModel?.notificationCount()?.postValue(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or blank endpoint sets view state 1 and returns before any list setup, loading or
        // EventBus registration.
        val ep = endpoint?.takeIf { it.isNotBlank() } ?: run {
            binding?.svStateView?.setViewState(1)
            return
        }
        setupRecyclerView()
        viewModel?.load(ep)
        impressionTracker = ImpressionTracker(activity, "assistant")
        observeCardData()
        EventBus.getDefault().register(this)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        // Refreshes only on a change from hidden to visible while resumed; a second true in a row
        // does nothing. With a count of 3, it also acknowledges all notifications and posts 0.
        if (!visibleToUser && isVisibleToUser && isResumed) {
            refreshData()
            val count = viewModel?.notificationCount()?.value ?: 0
            if (count > 0) {
                clearAllNotifications()
            }
        }
        // Stored even when not resumed, so a later true call right after resuming won't refresh.
        visibleToUser = isVisibleToUser
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEvent(event: NotificationCounterUpdateEvent) {
        viewModel?.notificationCount()?.postValue(event.count())
    }

    companion object Factory {
        /**
         * Stores the endpoint under the "endpoint" key that onCreate reads back.
         */
        fun newInstance(contentEndpoint: String): AssistantNotificationsFragment {
            return AssistantNotificationsFragment().apply {
                arguments = Bundle().apply {
                    putString("endpoint", contentEndpoint)
                }
            }
        }
    }
}
