/*
 * Loads the inbox messages and the unread count through AssistantRepository and posts results and
 * failures to the LiveData fields the screen observes. The two loads run independently, share
 * errors, and share one CompositeDisposable that onCleared clears.
 */
package com.weldatra.advodroid.assistantredisign.inbox

import androidx.lifecycle.MutableLiveData
import app.assistant.data.AssistantRepository
import app.assistant.landing.LandingItem
import app.model.ItemCategory
import com.weldatra.advodroid.cache.CacheManager
import d.t.a.assistant.OrientationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The inbox page: its messages, the unread count for the tab badge, and the text over the list. */
@HiltViewModel
class AssistantInboxViewModel @Inject constructor(private val repository: AssistantRepository) : OrientationViewModel() {
    val cards = MutableLiveData<LandingItem<*>?>()
    val errors = MutableLiveData<Throwable?>()
    val inboxText = MutableLiveData<String?>()
    val unreadCount = MutableLiveData<Int?>()
    var isWithEmptyInbox = false
    private val disposables = CompositeDisposable()

    fun loadInbox() {
        disposables.add(repository.fetchList().subscribe({ response ->
            val items = response.data.firstOrNull()?.subject?.inboxItems.orEmpty()
            // The text over the list comes from the first inbox item, so with no items this posts
            // null.
            inboxText.postValue(items.firstOrNull()?.inboxItemText)
            cards.postValue(LandingItem(ItemCategory.INBOX, null, items))
        }, { errors.postValue(it) }))
    }

    fun loadUnreadCount() {
        val url = CacheManager.getInstance().programConfig.getActionEndpoint("inbox_count")
        // A blank inbox_count endpoint skips the request and leaves unreadCount unchanged.
        if (url.isBlank()) return
        disposables.add(repository.fetchCounter(url).subscribe({ unreadCount.postValue(it.count) }, { errors.postValue(it) }))
    }

    override fun onCleared() = disposables.clear()
}
