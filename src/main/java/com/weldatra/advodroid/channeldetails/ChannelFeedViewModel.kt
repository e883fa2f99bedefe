/*
 * Backs a channel feed screen by loading one channel, turning it into a ChannelViewModel and
 * publishing the details, the channel name and an error code through LiveData. loadChannel drives
 * the main path: the repository stream is observed on the main thread, and success goes through
 * updateChannelState. Failures set errorCode either directly or through the ErrorHandler callback
 * onUpdateChannelsError. Following is handled in two separate calls: toggleFollow writes the flag
 * through the repository on the io scheduler, while trackFollowEvent queues a FollowChannelJob.
 * The Rx subscriptions share one CompositeDisposable, which onCleared disposes.
 */
package com.weldatra.advodroid.channeldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.SessionUtils
import app.analytics.tracking.AnalyticsEvent
import app.core.main.cache.ChannelCacheManager
import app.assistant.content.ChannelRepository
import app.api.error.ErrorHandler
import app.api.callback.ApiError
import app.jobs.ApiJobManagerHandler
import app.upload.image.FollowChannelJob
import app.ui.binding.ChannelViewModel
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ContentChannel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import java.util.NoSuchElementException
import javax.inject.Inject

@HiltViewModel
class ChannelFeedViewModel @Inject constructor(
    mChannelRepository: ChannelRepository,
    mApiJobManagerHandler: ApiJobManagerHandler,
    mChannelCacheManager: ChannelCacheManager,
    mErrorHandler: ErrorHandler
) : ViewModel() {

    private val channelRepository: ChannelRepository = mChannelRepository
    private val apiJobManagerHandler: ApiJobManagerHandler = mApiJobManagerHandler
    private val channelCacheManager: ChannelCacheManager = mChannelCacheManager
    private val errorHandler: ErrorHandler = mErrorHandler
    /**
     * Collects the subscriptions from toggleFollow and loadChannel so that onCleared can end them
     * together.
     */
    private var disposables = CompositeDisposable()

    private val channelDetails: MutableLiveData<ChannelViewModel> = MutableLiveData(null)
    private val channelName: MutableLiveData<String> = MutableLiveData(null)
    /**
     * A null value means no error. 1002 marks a channel that was not found, and any other value is
     * an ApiError code.
     */
    private val errorCode: MutableLiveData<Int> = MutableLiveData(null)

    /**
     * Runs the repository write on the io scheduler. The outcome is only logged, and no LiveData
     * is updated here.
     */
    fun toggleFollow(channelId: String, isJoined: Boolean) {
        disposables.add(
            Completable.fromAction { channelRepository.setChannelFollowing(channelId, isJoined) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    Action {
                        Timber.d("Channel following status updated!")
                    },
                    Consumer {
                        Timber.e(it)
                    }
                )
        )
    }

    fun trackFollowEvent(
        trackEvent: AnalyticsEvent,
        channelId: String,
        isJoined: Boolean
    ) {
        // Reads the user id and session token from the application instance at call time and
        // passes them, with the event, to a job queued in the background.
        apiJobManagerHandler.getJobManager().addJobInBackground(
            FollowChannelJob(
                channelId,
                SessionUtils.getUserId(
                    WeldaTraApplication.getInstance()
                ),
                SessionUtils.getSessionToken(
                    WeldaTraApplication.getInstance()
                ),
                isJoined,
                true,
                trackEvent
            )
        )
    }

    /**
     * Delivers results on the main thread. A success also clears any earlier error code.
     */
    fun loadChannel(channelId: String, channelDefaultBackgroundColor: Int) {
        disposables.add(
            channelRepository.getChannel(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateChannelState(it, channelId, channelDefaultBackgroundColor)
                        errorCode.postValue(null)
                    },
                    {
                        // A missing channel reaches this branch as NoSuchElementException and is
                        // mapped to 1002. Every other error goes to the ErrorHandler, which may
                        // call onUpdateChannelsError.
                        if (it is NoSuchElementException) {
                            // Channel not found
                            errorCode.postValue(1002)
                        } else {
                            errorHandler.handleError(it, this::onUpdateChannelsError)
                        }
                    }
                )
        )
    }

    /**
     * Builds a fresh ChannelViewModel on each call rather than changing the current one. It uses
     * postValue, so it can also be called off the main thread.
     */
    fun updateChannelState(
        contentChannel: ContentChannel,
        channelId: String,
        channelDefaultBackgroundColor: Int
    ) {
        val channelViewModel = ChannelViewModel()
        channelViewModel.title = (
            contentChannel.name
        )
        channelViewModel.subtitle = (
            contentChannel.description
        )
        channelViewModel.joined = (
            contentChannel.followingStatus
        )
        channelViewModel.memberCount = (
            contentChannel.followerCount
        )
        channelViewModel.imageUrl = (
            contentChannel.croppedBackgroundImage
        )
        // The channel's color string is stored in the position field as a parsed color int.
        val backgroundColor: String? = contentChannel.backgroundColor
        channelViewModel.position = (
            parseBackgroundColor(
                backgroundColor,
                channelDefaultBackgroundColor
            )
        )
        channelViewModel.id = channelId
        channelDetails.postValue(channelViewModel)
        channelName.postValue(contentChannel.name)
        errorCode.postValue(null)
    }

    /**
     * isNotEmpty rejects both null and "". Color.parseColor throws IllegalArgumentException for
     * unknown strings, which falls back to the default. For example, "#00FF00" gives 0xFF00FF00,
     * while "xyz" gives channelDefaultBackgroundColor.
     */
    fun parseBackgroundColor(backgroundColor: String?, channelDefaultBackgroundColor: Int): Int {
        return (if (StringUtils.isNotEmpty(backgroundColor))
            try {
                android.graphics.Color.parseColor(backgroundColor)
            } catch (e: IllegalArgumentException) {
                channelDefaultBackgroundColor
            }
        else channelDefaultBackgroundColor)
    }

    fun buildFollowTrackingEvent(
        screenName: String?,
        referrer: String?,
        channelId: String,
        isJoined: Boolean
    ): AnalyticsEvent {
        // The action name follows isJoined: true gives the unfollow label and false gives the
        // follow label. The position is always "0".
        val analyticsEvent = AnalyticsEvent(
            "channel",
            if (isJoined) "ADV:Channel:unfollow" else "ADV:Channel:follow",
            screenName
        )
        analyticsEvent.setChannelId(channelId)
        analyticsEvent.setUserInitiated(true)
        analyticsEvent.setReferrer(referrer)
        analyticsEvent.setPosition("0")
        return analyticsEvent
    }

    /**
     * Runs only as the ErrorHandler callback from loadChannel.
     */
    private fun onUpdateChannelsError(errorResponse: ApiError) {
        Timber.d("Update channels error")
        errorCode.postValue(errorResponse.code)
    }

    /**
     * Reads the cache synchronously and does not touch any LiveData.
     */
    fun getChannelById(channelId: String?): ContentChannel? {
        return channelCacheManager.getChannel(channelId)
    }

    fun getChannelDetails(): LiveData<ChannelViewModel> {
        return channelDetails
    }

    /**
     * Returns the mutable instance, so callers are able to set its value.
     */
    fun getChannelName(): MutableLiveData<String> {
        return channelName
    }

    fun getErrorCode(): MutableLiveData<Int> {
        return errorCode
    }

    /**
     * Disposing cancels any pending load or follow write. RxJava disposes anything added to a
     * CompositeDisposable after it has been disposed.
     */
    public override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
