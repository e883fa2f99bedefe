/*
 * Keeps one notifications request, set by load, and reloads it through refresh, posting the cards
 * and a view state. dismissCard removes a card locally first, then sends the card's own dismiss
 * request when it has one, and also asks the repository to dismiss it by id. Failures post a retry
 * Runnable with a message resource to errorEvent. Pending calls are cleared only through release.
 */
package com.weldatra.advodroid.assistantredisign.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.assistant.data.AssistantRepository
import app.assistant.landing.Dismissable
import app.assistant.landing.LandingCardRequest
import app.assistant.landing.LandingItem
import app.model.ItemCategory
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/** The notification history: its cards, their count, the multi-state view's state and dismissals. */
@HiltViewModel
class AssistantNotificationsViewModel @Inject constructor(private val repository: AssistantRepository) : ViewModel() {
    private val cards = MutableLiveData<List<LandingItem<Any>>>()
    private val count = MutableLiveData(0)
    /**
     * Starts at 3 before any load; refresh then posts 0 for a non-empty list, 2 for an empty one
     * and 1 on failure.
     */
    private val viewState = MutableLiveData(3)
    private val errors = MutableLiveData<Pair<Runnable, Int>>()
    private val disposables = CompositeDisposable()
    /**
     * Stays null until load, so refresh does nothing and isInitialized is false before then.
     */
    private var request: LandingCardRequest<Any>? = null

    fun cards(): LiveData<List<LandingItem<Any>>> = cards
    fun notificationCount(): MutableLiveData<Int> = count
    fun viewState(): LiveData<Int> = viewState
    fun errorEvent(): LiveData<Pair<Runnable, Int>> = errors
    fun listViewModel(): ViewModel = this
    fun isInitialized() = request != null

    fun load(endpoint: String) {
        // Each call replaces the stored request, so a later refresh reloads the most recent
        // endpoint.
        request = LandingCardRequest(ItemCategory.NOTIFICATION, endpoint)
        refresh()
    }

    fun refresh() {
        val r = request ?: return
        disposables.add(repository.fetchLandingPage(r, HashMap()).subscribe({ list ->
            cards.postValue(list)
            viewState.postValue(if (list.isEmpty()) 2 else 0)
        }, {
            viewState.postValue(1)
            // The error pairs a retry that reruns refresh with the message resource to show.
            errors.postValue(Pair(Runnable { refresh() }, R.string.assistant_load_error))
        }))
    }

    fun dismissCard(cardId: String) {
        // A card is known by its Dismissable key, else by its value (the message id).
        val card = cards.value?.firstOrNull { ((it as? Dismissable)?.getAnalyticsKey() ?: it.value) == cardId }
        // Removes the found card by reference before any backend call; cards.value is set
        // directly, so this must run on the main thread, and with no match the list keeps every
        // card.
        cards.value = cards.value?.filter { it !== card }
        // The card's own dismiss request goes to the backend, as ActionHandler sends an action's.
        (card as? Dismissable)?.takeIf { it.isDismissable() }?.getDismissRequest()?.let { request ->
            WeldaTraApplication.getComponent().remoteApi().post<Any>(request.endpoint, request.body, null, { }, { Timber.d(it) })
        }
        // The repository dismissal uses cardId even when the card was not found locally, and on
        // failure the retry reruns dismissCard with the same id.
        disposables.add(repository.dismissMessage(cardId).subscribe({}, { errors.postValue(Pair(Runnable { dismissCard(cardId) }, R.string.assistant_load_error)) }))
    }

    /**
     * clear, unlike dispose, leaves the container able to accept later loads and dismissals.
     */
    fun release() = disposables.clear()
}
