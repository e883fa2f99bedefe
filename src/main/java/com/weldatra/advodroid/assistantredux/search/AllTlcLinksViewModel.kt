/*
 * Ties a message refresh to a Room read: loadTlcLinks refreshes the program's messages and, once
 * that finishes, sets channelId, which switchMap turns into a new observeEntries query.
 */
package com.weldatra.advodroid.assistantredux.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.SessionUtils
import app.assistant.data.AssistantRepository
import app.ui.model.ItemRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

/** The TLC links of a channel (or of the program when none is named): refreshed, then read from Room. */
@HiltViewModel
class AllTlcLinksViewModel @Inject constructor(private val repository: AssistantRepository) : ViewModel() {
    private val channelId = MutableLiveData<String?>()
    private val disposables = CompositeDisposable()

    /**
     * switchMap drops the previous query when channelId changes, so tlcLinks follows only the
     * latest channel and emits nothing until channelId is first set.
     */
    val tlcLinks: LiveData<List<ItemRecord>> = Transformations.switchMap(channelId) {
        repository.observeEntries(SessionUtils.getProgramId(), it, null, null)
    }

    fun loadTlcLinks(channelId: String?) {
        disposables.add(repository.refreshMessages(SessionUtils.getProgramId())
            .doOnError { Timber.d(it) }.onErrorComplete()
            .subscribe { this.channelId.postValue(channelId) })
    }

    override fun onCleared() {
        // dispose cancels any refresh in flight and makes the container reject later additions.
        disposables.dispose()
    }
}
