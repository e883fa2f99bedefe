package app.assistant

import androidx.lifecycle.LiveData
import app.SessionUtils
import app.assistant.data.AssistantRepository
import app.storage.assistant.entity.AssistantCacheItem
import app.dispatch.b0
import app.dispatch.y
import com.weldatra.advodroid.api.model.CounterResponse
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.NotificationCounterUpdateEvent
import k.a.a.b.e_2
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class AssistantViewModel @Inject constructor(
    private val mAssistantRepository: AssistantRepository
) : AssistantResettable {
    private val disposables: e.b.v.a = e.b.v.a()
    /**
     * Keys join the action, type or bootstrap type with the program id, so one action can be
     * cached for several programs at once. An item with the same key replaces the earlier one.
     */
    private val actionsByKey: MutableMap<String, AssistantActions> = hashMapOf()
    private val bootstrapByKey: MutableMap<String, AssistantCacheItem> = hashMapOf()
    private val deeplinkRoutesByKey: MutableMap<String, AssistantDeeplinkRoute> = hashMapOf()

    private lateinit var mActionLiveData: LiveData<List<AssistantActions>>
    private lateinit var mBootstrapLiveData: LiveData<List<AssistantCacheItem>>
    private lateinit var mDeeplinkLiveData: LiveData<List<AssistantDeeplinkRoute>>

    private var loadingState = y<Boolean>()

    /**
     * The cached lookups are cleared before re-subscribing, so endpoints from before the reset are
     * not returned until the repository emits again.
     */
    override fun reset() {
        disposables.e()
        actionsByKey.clear()
        bootstrapByKey.clear()
        deeplinkRoutesByKey.clear()
        refreshSources()
    }

    fun getActionEndpoint(action: String): String {
        return getActionEndpointForProgram(action, SessionUtils.getProgramId())
    }

    fun getActionEndpointForProgram(action: String, programId: String?): String {
        // A null or blank program id falls back to the session's program. For example,
        // ("inbox_count", "") looks up "inbox_count" plus the current program id. A missing entry
        // gives "" rather than null.
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val actionData = actionsByKey[action + effectiveProgramId]
        return if (actionData != null) actionData.endpoint else ""
    }

    fun getBootstrapEndpoint(bootstrapType: String): String {
        return getBootstrapEndpointForProgram(bootstrapType, SessionUtils.getProgramId())
    }

    fun getBootstrapEndpointForProgram(bootstrapType: String, programId: String?): String {
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val bootstrapData = bootstrapByKey[bootstrapType + effectiveProgramId]
        return if (bootstrapData != null) bootstrapData.bootstrapData.endpoint else ""
    }

    fun getBootstrapTitle(bootstrapType: String): String {
        return bootstrapByKey[bootstrapType]?.bootstrapData?.title.orEmpty()
    }

    fun getDeeplinkDataEndpoint(deeplinkType: String): String {
        return getDeeplinkDataEndpointForProgram(deeplinkType, SessionUtils.getProgramId())
    }

    fun getDeeplinkDataEndpointForProgram(deeplinkType: String, programId: String?): String {
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val deeplinkRoute = deeplinkRoutesByKey[deeplinkType + effectiveProgramId]
        return if (deeplinkRoute != null) deeplinkRoute.dataEndpoint else ""
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Observers registered with b0.i() by an earlier call are removed first. Without this, each
     * call would add another set of callbacks, and every emission would be handled more than once.
     */
    private fun refreshSources() {
        if (::mActionLiveData.isInitialized) {
            mActionLiveData.removeObservers(b0.i())
        }
        if (::mBootstrapLiveData.isInitialized) {
            mBootstrapLiveData.removeObservers(b0.i())
        }
        if (::mDeeplinkLiveData.isInitialized) {
            mDeeplinkLiveData.removeObservers(b0.i())
        }

        mActionLiveData = mAssistantRepository.observeActions()
        mBootstrapLiveData = mAssistantRepository.observeInboxItems()
        mDeeplinkLiveData = mAssistantRepository.observeDeeplinkRoutes()

        mActionLiveData.observe(b0.i(), ::onActionsLoaded)
        mBootstrapLiveData.observe(b0.i(), ::onBootstrapLoaded)
        mDeeplinkLiveData.observe(b0.i(), ::onDeeplinkRoutesLoaded)
    }

    /**
     * A null or empty list only sets the loading state to false, and earlier entries stay in the
     * map. A non-empty list is merged in first, because fetchCounts looks up the endpoints it has
     * just stored.
     */
    private fun onActionsLoaded(actions: List<AssistantActions>?) {
        if (actions.isNullOrEmpty()) {
            loadingState.m(false)
        } else {
            loadingState.m(true)
            actions.forEach { actionsByKey[it.action + it.programId] = it }
            fetchCounts()
        }
    }

    /**
     * Entries are only added or replaced here. Only reset removes them.
     */
    private fun onBootstrapLoaded(cacheItemList: List<AssistantCacheItem>?) {
        cacheItemList
            ?.forEach {
                bootstrapByKey[it.bootstrapType + it.programId] = it
            }
    }

    private fun onDeeplinkRoutesLoaded(deeplinkList: List<AssistantDeeplinkRoute>?) {
        deeplinkList?.forEach {
            deeplinkRoutesByKey[it.type + it.programId] = it
        }
    }

    fun refresh() {
        refreshSources()
    }

    /**
     * getActionEndpoint returns "" for an action that is not cached, and the e_2.p check on that
     * value decides whether each counter request is made. Both subscriptions go into disposables,
     * which reset passes to e() before anything else.
     */
    private fun fetchCounts() {
        val actionEndpoint = getActionEndpoint("inbox_count")
        if (!e_2.p(actionEndpoint)) {
            disposables.b(
                mAssistantRepository.fetchCounter(actionEndpoint)
                    .z({ response -> postInboxCount(response) }, { error -> logInboxError(error) })
            )
        }

        val actionEndpointNotifications =
            getActionEndpoint("notifications_count")
        if (!e_2.p(actionEndpointNotifications)) {
            disposables.b(
                mAssistantRepository.fetchCounter(actionEndpointNotifications)
                    .z({ response -> postNotificationCount(response) }, { error -> logNotificationError(error) })
            )
        }
    }

    private fun postInboxCount(response: CounterResponse) {
        EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", response.count))
    }

    private fun logInboxError(error: Throwable) {
        l.a.a.d(error)
    }

    private fun postNotificationCount(response: CounterResponse) {
        EventBus.getDefault().post(NotificationCounterUpdateEvent(response.count))
    }

    private fun logNotificationError(error: Throwable) {
        l.a.a.d(error)
    }

}
