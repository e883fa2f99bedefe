/*
 * Supplies the explore screen with a paged channel list from ChannelRepository, a stream of error
 * codes and the follow actions. loadChannels builds the paged LiveData and must be called before
 * anything reads pagedCardsModelListLiveData. refreshChannels then runs the repository fetch on an
 * IO thread and reports the outcome on the main thread through errorCode. Follow changes are
 * written to the repository in the background and also queued as a FollowChannelJob that carries
 * the analytics event. The Rx subscriptions from refreshChannels and updateChannelFollowing go
 * into one CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.weldatra.advodroid.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.SessionUtils
import app.analytics.tracking.AnalyticsEvent
import app.assistant.content.ChannelRepository
import app.explore.model.ChannelItem
import app.jobs.ApiJobManagerHandler
import app.upload.image.FollowChannelJob
import app.api.callback.ApiError
import app.api.error.ErrorHandler
import com.weldatra.advodroid.WeldaTraApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.NoSuchElementException
import javax.inject.Inject

/**
 * A view model to provide data to the ExploreActivity
 */
@HiltViewModel
class ExploreViewModel @Inject constructor(private val mChannelRepository: ChannelRepository,
                                           private val mApiJobManagerHandler: ApiJobManagerHandler,
                                           private var errorHandler: ErrorHandler?) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Null means no pending error. It is set to a code on failure and reset to null on load or
     * success.
     */
    private val errorCodeLiveData = MutableLiveData<Int?>(null)
    lateinit var pagedCardsModelListLiveData: LiveData<PagedList<ChannelItem>>
    val errorCode: LiveData<Int?>
        get() = errorCodeLiveData

    /**
     * The event name reflects the change about to happen, so a channel that is not yet followed
     * yields the follow event. Call this before flipping followingStatus.
     */
    fun buildTrackEvent(exploreChannel: ChannelItem, position: String): AnalyticsEvent {
        val isFollowing = exploreChannel.contentChannel.followingStatus
        val action: String = if (!isFollowing) {
            "ADV:Channel:follow"
        } else {
            "ADV:Channel:unfollow"
        }
        val channelName = exploreChannel.contentChannel.name
        val channelId = exploreChannel.contentChannel.id
        val trackEvent = AnalyticsEvent(channelName)
        trackEvent.eventName = action
        trackEvent.channelId = channelId
        trackEvent.location = exploreChannel.location
        trackEvent.position = position
        trackEvent.profileId = exploreChannel.profileId
        return trackEvent
    }

    fun fetchChannels(): Completable {
        return mChannelRepository.fetchChannels()
    }

    fun loadChannels() {
        // Builds pages of 20 items from the repository's data source for the "channel_explore"
        // key.
        pagedCardsModelListLiveData = LivePagedListBuilder(
                mChannelRepository.getChannelDataSourceFactory("channel_explore"),
                20).build()
        mChannelRepository.fetchChannels()
        errorCodeLiveData.value = null
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Results are delivered on the main thread because the callbacks set errorCodeLiveData.value,
     * which must be done on the main thread.
     */
    fun refreshChannels() {
        compositeDisposable.add(fetchChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onChannelsUpdated() }, { error -> onFetchError(error) }))
    }

    private fun logFollowUpdated() {
        Timber.d("Channel following status updated!")
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * There is no observeOn here, so the log callbacks run on the IO thread. They only log and
     * touch no LiveData.
     */
    fun updateChannelFollowing(channelId: String, following: Boolean) {
        compositeDisposable.add(
                Completable.fromAction { setChannelFollowing(channelId, following) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ logFollowUpdated() }, { e: Throwable -> logError(e) }))
    }

    private fun setChannelFollowing(channelId: String, following: Boolean) {
        mChannelRepository.setChannelFollowing(channelId, following)
    }

    fun trackFollowEvent(trackEvent: AnalyticsEvent, channelId: String, following: Boolean) {
        // The session user id and token are read at the moment the job is created.
        val job = FollowChannelJob(channelId,
                SessionUtils.getUserId(),
                SessionUtils.getSessionToken(WeldaTraApplication.getInstance()),
                following,
                true,
                trackEvent)
        mApiJobManagerHandler.jobManager.addJobInBackground(job)
    }

    private fun onChannelsUpdated() {
        Timber.d("Channels updated")
        errorCodeLiveData.value = null
    }

    private fun onFetchError(error: Throwable) {
        // NoSuchElementException maps to 1002, which the screen answers with a retry dialog. Other
        // errors go to errorHandler, and when it is null no code is posted.
        if (error is NoSuchElementException) {
            errorCodeLiveData.value = 1002
        } else {
            errorHandler?.handleError(error) { errorResponse: ApiError -> onUpdateChannelsError(errorResponse) }
        }
    }

    private fun onUpdateChannelsError(errorResponse: ApiError) {
        Timber.d("Update channels error")
        errorCodeLiveData.value = errorResponse.code
    }
}
