/*
 * Fetches the landing's block requests from a bootstrap endpoint and posts them to cards, or posts
 * the failure to errors.
 */
package com.weldatra.advodroid.assistantredisign.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.SessionUtils
import app.assistant.data.AssistantRepository
import app.assistant.landing.LandingCardRequest
import com.weldatra.advodroid.cache.CacheManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The landing's blocks (inbox, services, quick actions, notifications) from the program's bootstrap. */
@HiltViewModel
class AssistantLandingViewModel @Inject constructor(private val repository: AssistantRepository) : ViewModel() {
    val cards = MutableLiveData<List<LandingCardRequest<*>>>()
    val errors = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    fun loadBootstrap() {
        // The program's bootstrap path until a bootstrap names another
        val url = CacheManager.getInstance().programConfig.getActionEndpoint("bootstrap")
            .ifBlank { "api/v1/programs/${SessionUtils.getProgramId()}/assistant/bootstrap" }
        // postValue works from whatever thread the repository's Single completes on.
        disposables.add(repository.fetchBlocks(url).subscribe({ cards.postValue(it) }, { errors.postValue(it) }))
    }

    fun clearCards() {
        // Sets the value directly, so this must run on the main thread; the landing empties at
        // once instead of waiting for a posted update.
        cards.value = emptyList()
    }

    override fun onCleared() = disposables.clear()
}
