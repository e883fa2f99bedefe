/*
 * Keeps three lookup maps of action, bootstrap and deeplink-route records and answers endpoint and
 * title queries from them. The maps are filled from repository LiveData and keyed by a type string
 * joined to a program id. Nothing can be found until reset() or refresh() runs, since only
 * refreshSources subscribes the sources, observing them against the process lifecycle. Each
 * non-empty actions emission sets loadingState to true and fires counter requests whose results
 * are posted on EventBus. reset() first cancels pending requests and empties the maps, while
 * refresh() leaves both as they are.
 */
package app.assistant

import androidx.lifecycle.LiveData
import app.SessionUtils
import app.assistant.data.AssistantRepository
import app.assistant.data.cache.AssistantCacheItem
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.weldatra.advodroid.api.model.CounterResponse
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.NotificationCounterUpdateEvent
import org.apache.commons.lang3.StringUtils
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class AssistantViewModel @Inject constructor(
    private val mAssistantRepository: AssistantRepository
) : AssistantResettable {
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Keys are the action name and program id joined with no separator, so action "inbox_count"
     * for program "7" is stored under "inbox_count7". A later record with the same key replaces
     * the earlier one, and entries are only removed by reset().
     */
    private val actionsByKey: MutableMap<String, AssistantActions> = hashMapOf()
    private val bootstrapByKey: MutableMap<String, AssistantCacheItem> = hashMapOf()
    private val deeplinkRoutesByKey: MutableMap<String, AssistantDeeplinkRoute> = hashMapOf()

    /**
     * Reassigned by each refreshSources call; the isInitialized checks there skip observer removal
     * on the first call.
     */
    private lateinit var mActionLiveData: LiveData<List<AssistantActions>>
    private lateinit var mBootstrapLiveData: LiveData<List<AssistantCacheItem>>
    private lateinit var mDeeplinkLiveData: LiveData<List<AssistantDeeplinkRoute>>

    /**
     * False after a null or empty actions emission, true after a non-empty one; it has no value
     * until the first emission.
     */
    private var loadingState = MutableLiveData<Boolean>()

    /**
     * Clearing disposables first drops requests started from the old data before the maps are
     * wiped and the sources are subscribed again.
     */
    override fun reset() {
        disposables.clear()
        actionsByKey.clear()
        bootstrapByKey.clear()
        deeplinkRoutesByKey.clear()
        refreshSources()
    }

    fun getActionEndpoint(action: String): String {
        return getActionEndpointForProgram(action, SessionUtils.getProgramId())
    }

    fun getActionEndpointForProgram(action: String, programId: String?): String {
        // A null or blank programId falls back to the session's program id, so "" and " " behave
        // like getActionEndpoint.
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val actionData = actionsByKey[action + effectiveProgramId]
        return if (actionData != null) actionData.endpoint.orEmpty() else ""
    }

    fun getBootstrapEndpoint(bootstrapType: String): String {
        return getBootstrapEndpointForProgram(bootstrapType, SessionUtils.getProgramId())
    }

    fun getBootstrapEndpointForProgram(bootstrapType: String, programId: String?): String {
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val bootstrapData = bootstrapByKey[bootstrapType + effectiveProgramId]
        // The endpoint comes from the item's attributes under "endpoint"; a missing item,
        // attributes map or entry, or a null string, all yield "".
        return if (bootstrapData != null) bootstrapData.item?.attributes?.get("endpoint")?.asString.orEmpty() else ""
    }

    /**
     * Unlike the endpoint lookups, this has no program-id variant and always keys on the session's
     * program id.
     */
    fun getBootstrapTitle(bootstrapType: String): String {
        return bootstrapByKey[bootstrapType + SessionUtils.getProgramId()]?.item?.attributes?.get("title")?.asString.orEmpty()
    }

    fun getDeeplinkDataEndpoint(deeplinkType: String): String {
        return getDeeplinkDataEndpointForProgram(deeplinkType, SessionUtils.getProgramId())
    }

    fun getDeeplinkDataEndpointForProgram(deeplinkType: String, programId: String?): String {
        val effectiveProgramId = programId.takeIf { !it.isNullOrBlank() }
            ?: SessionUtils.getProgramId()
        val deeplinkRoute = deeplinkRoutesByKey[deeplinkType + effectiveProgramId]
        return if (deeplinkRoute != null) deeplinkRoute.endpoint.orEmpty() else ""
    }

    fun getLoadingState(): LiveData<Boolean> = loadingState

    /**
     * Observers registered with ProcessLifecycleOwner.get() by an earlier call are removed first. Without this, each
     * call would add another set of callbacks, and every emission would be handled more than once.
     */
    private fun refreshSources() {
        if (::mActionLiveData.isInitialized) {
            mActionLiveData.removeObservers(ProcessLifecycleOwner.get())
        }
        if (::mBootstrapLiveData.isInitialized) {
            mBootstrapLiveData.removeObservers(ProcessLifecycleOwner.get())
        }
        if (::mDeeplinkLiveData.isInitialized) {
            mDeeplinkLiveData.removeObservers(ProcessLifecycleOwner.get())
        }

        mActionLiveData = mAssistantRepository.observeActions()
        mBootstrapLiveData = mAssistantRepository.observeInboxItems()
        mDeeplinkLiveData = mAssistantRepository.observeDeeplinkRoutes()

        // Observers are tied to ProcessLifecycleOwner, so they receive emissions while the app
        // process is started, independent of any screen.
        mActionLiveData.observe(ProcessLifecycleOwner.get(), ::onActionsLoaded)
        mBootstrapLiveData.observe(ProcessLifecycleOwner.get(), ::onBootstrapLoaded)
        mDeeplinkLiveData.observe(ProcessLifecycleOwner.get(), ::onDeeplinkRoutesLoaded)
    }

    private fun onActionsLoaded(actions: List<AssistantActions>?) {
        // An empty list leaves existing actionsByKey entries in place and skips the counter
        // requests.
        if (actions.isNullOrEmpty()) {
            loadingState.setValue(false)
        } else {
            loadingState.setValue(true)
            // Merged into the map rather than replacing it, so actions absent from this list keep
            // their old entries.
            actions.forEach { actionsByKey[it.action + it.programId] = it }
            // Runs after the map is updated, since fetchCounts looks its endpoints up in
            // actionsByKey; each non-empty emission starts new requests.
            fetchCounts()
        }
    }

    private fun onBootstrapLoaded(cacheItemList: List<AssistantCacheItem>?) {
        // A null list is ignored; entries are merged the same way as in onActionsLoaded.
        cacheItemList
            ?.forEach {
                bootstrapByKey[it.key + it.programId] = it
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
     * getActionEndpoint returns "" for an action that is not cached, and the StringUtils.isEmpty check on that
     * value decides whether each counter request is made. Both subscriptions go into disposables,
     * which reset empties with clear() before anything else.
     */
    private fun fetchCounts() {
        // Looked up for the session's program, so an "inbox_count" action stored only for another
        // program is not found.
        val actionEndpoint = getActionEndpoint("inbox_count")
        if (!StringUtils.isEmpty(actionEndpoint)) {
            disposables.add(
                mAssistantRepository.fetchCounter(actionEndpoint)
                    .subscribe({ response -> postInboxCount(response) }, { error -> logInboxError(error) })
            )
        }

        val actionEndpointNotifications =
            getActionEndpoint("notifications_count")
        if (!StringUtils.isEmpty(actionEndpointNotifications)) {
            disposables.add(
                mAssistantRepository.fetchCounter(actionEndpointNotifications)
                    .subscribe({ response -> postNotificationCount(response) }, { error -> logNotificationError(error) })
            )
        }
    }

    private fun postInboxCount(response: CounterResponse) {
        EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", response.count))
    }

    private fun logInboxError(error: Throwable) {
        // Failures are only logged at debug level; no counter event is posted.
        Timber.d(error)
    }

    private fun postNotificationCount(response: CounterResponse) {
        EventBus.getDefault().post(NotificationCounterUpdateEvent(response.count))
    }

    private fun logNotificationError(error: Throwable) {
        Timber.d(error)
    }

}
