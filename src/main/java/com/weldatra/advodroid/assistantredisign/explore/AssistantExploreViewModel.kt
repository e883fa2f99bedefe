/*
 * Builds the explore page's requests from up to two endpoint URLs and loads every page together
 * through the repository. It posts one LiveDataModel per load: 1 with no items when there are no
 * requests or any page fails, 2 when the pages load but hold nothing, and 0 with the combined
 * items otherwise. updateFilter replaces the requests and reloads, and refresh can later repeat
 * the same requests.
 */
package com.weldatra.advodroid.assistantredisign.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.assistant.data.AssistantRepository
import app.assistant.landing.LandingCardRequest
import app.assistant.landing.LandingItem
import app.client.core.assistant.explore.model.LiveDataModel
import app.model.ItemCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** The explore page: the services rows, then the quick actions when the landing names them. */
@HiltViewModel
class AssistantExploreViewModel @Inject constructor(private val repository: AssistantRepository) : ViewModel() {
    val state = MutableLiveData<LiveDataModel>()
    private var requests: List<LandingCardRequest<Any>> = emptyList()
    private val disposables = CompositeDisposable()

    fun updateFilter(services: String?, quickActions: String?) {
        // Pairs each URL with its category and drops null or blank URLs, so passing only a
        // quick-actions URL yields a single request.
        requests = listOf(services to ItemCategory.SERVICES, quickActions to ItemCategory.QUICK_ACTIONS)
            .mapNotNull { (url, c) -> url?.takeIf { it.isNotBlank() }?.let { LandingCardRequest<Any>(c, it) } }
        refresh()
    }

    fun refresh() {
        // With no requests, this posts state 1 with an empty list and loads nothing.
        if (requests.isEmpty()) return state.postValue(LiveDataModel(1, emptyList()))
        // Each page is widened to List<LandingItem<*>> so that Single.zip can combine the pages.
        val pages = requests.map { r -> repository.fetchLandingPage(r, HashMap()).map<List<LandingItem<*>>> { it } }
        // zip waits for every page and concatenates them in request order, services before quick
        // actions; if any one page fails, the whole load posts state 1 with no items.
        disposables.add(Single.zip(pages) { lists -> lists.flatMap { it as List<LandingItem<*>> } }
            .subscribe({ state.postValue(LiveDataModel(if (it.isEmpty()) 2 else 0, it)) },
                { state.postValue(LiveDataModel(1, emptyList())) }))
    }

    override fun onCleared() = disposables.clear()
}
