/*
 * Loads a user's profile, connections and org-chart entries from ProfileRepository through RxJava
 * and exposes each as LiveData for a screen to observe. loadUserProfile must run first: it stores
 * the id every load method reads, wires profileResult to either the cache manager's profile stream
 * or a local LiveData, then starts the first load. Every subscription goes into one shared
 * CompositeDisposable. Failures pass through ErrorHandler, and some error codes queue a retry in
 * pendingRetries for retryPendingActions to replay. Results are published with postValue, so the
 * callbacks may run on any thread.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.error.ErrorHandler
import app.api.callback.ApiError
import app.remote.service.ContentService
import app.remote.service.UserActionService
import profile.data.ProfileRepository
import app.mobile.core.ui.carousel.model.CarouselCardItem
import app.feed.card.FeedItemViewModel
import app.profile.model.ProfileData
import com.weldatra.advodroid.cache.CacheManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val cacheManager: CacheManager,
    private val contentService: ContentService,
    private val userActionService: UserActionService,
    private val profileRepository: ProfileRepository,
private val errorHandler: ErrorHandler
) : ViewModel(), LifecycleObserver {

    /**
     * Holds every repository subscription; refresh only clears it so it can be reused, while
     * onCleared disposes it so anything added afterwards is disposed at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Raw results for another user's profile; loadUserProfile replaces it with a new instance, and
     * its values reach profileResult only through updateProfileFromLive.
     */
    var profileLiveData = MutableLiveData<ProfileData?>()
    /**
     * Backs getProfile and has exactly one source, chosen in loadUserProfile; it only receives
     * data whose profile id matches the requested id.
     */
    private val profileResult = MediatorLiveData<ProfileData>()
    private val isLoading = MutableLiveData<Boolean>()
    private  val  errorCodeLiveData = MutableLiveData<ApiError?>()
    private val connectionsLiveData = MutableLiveData<List<FeedItemViewModel>?>()
    private val orgChartLiveData = MutableLiveData<List<CarouselCardItem>?>()
    /**
     * Retry callbacks queued by the error-code handlers; retryPendingActions drains and runs them.
     */
    private val pendingRetries = mutableListOf<Action>()

    var isCurrentUser = false
    /**
     * Set by loadUserProfile; every load method reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserProfileId: String



    /**
     * A null list and an empty list both become emptyList, so after a successful fetch observers
     * never receive null.
     */
    private fun handleOrgChartSuccess(e: List<CarouselCardItem>?) {        if (!e.isNullOrEmpty()) {
            orgChartLiveData.postValue(e)
        } else orgChartLiveData.postValue(emptyList())
    }

    /**
     * Clears the loading flag and posts an empty list before error handling, so the UI leaves its
     * loading state even when no error code is posted.
     */
    private fun handleOrgChartFailure(e: Throwable) {
        isLoading.postValue(false)
        orgChartLiveData.postValue(emptyList())
        Timber.e(e)
        errorHandler.handleError(e) { errorCode: ApiError ->
            handleOrgChartErrorCode(errorCode)
        }
    }

    private fun handleOrgChartErrorCode(errorCode: ApiError) {
        val errorType = errorCode.code
        // Only codes 403, 1000 and 1001 queue a retry and reach errorCodeLiveData; any other code
        // is logged above and goes no further.
        if(errorType == 403 || errorType == 1000 || errorType == 1001) {
            pendingRetries.add(Action {
                retryOrgChartLoad()
            })
            errorCodeLiveData.postValue(errorCode)
        }
    }

    private fun retryOrgChartLoad() {
        loadOrgChart()
    }

    private fun handleConnectionsSuccess(e: List<FeedItemViewModel>?) {
        if (!e.isNullOrEmpty()) {
            connectionsLiveData.postValue(e)
        } else connectionsLiveData.postValue(emptyList())
    }

    private fun handleConnectionsFailure(e: Throwable) {
        isLoading.postValue(false)
        connectionsLiveData.postValue(emptyList())
        Timber.e(e)
        errorHandler.handleError(e) { errorCode: ApiError ->
            handleConnectionsErrorCode(errorCode)
        }
    }

    private fun handleConnectionsErrorCode(errorCode: ApiError) {
        val errorType = errorCode.code
        if(errorType == 403 || errorType == 1000 || errorType == 1001) {
            pendingRetries.add(Action {
                retryConnectionsLoad()
            })
            errorCodeLiveData.postValue(errorCode)
        }
    }

    private fun retryConnectionsLoad() {
        loadConnections()
    }

    private fun handleProfileSuccess(e : ProfileData?) {
        profileLiveData.postValue(e)
    }

    private fun handleProfileFailure(e: Throwable) {
        isLoading.postValue(false)
        profileLiveData.postValue(null)
        Timber.e(e)
        errorHandler.handleError(e) { errorCode: ApiError ->
            handleProfileErrorCode(errorCode)
        }
    }

    /**
     * Every error code is posted to errorCodeLiveData here, unlike the org-chart and connection
     * handlers, but only codes 403, 1000 and 1001 queue a retry.
     */
    private fun handleProfileErrorCode(errorCode: ApiError) {
        val errorType = errorCode.code
        if(errorType == 403 || errorType == 1000 || errorType == 1001) {
            pendingRetries.add(Action {
                retryProfileLoad()
            })
        }
        errorCodeLiveData.postValue(errorCode)
    }

    private fun retryProfileLoad() {
        loadProfile()
    }


    private fun updateProfileFromCache(id: String, e: ProfileData?) {
        // A null result, or data for another user, fails this check and is dropped; for example,
        // requested id "a" with data for "b" leaves profileResult unchanged.
        if(id == e?.profile?.id) {
            profileResult.postValue(e)
        }
    }

    private fun updateProfileFromLive(id: String, e : ProfileData?){
        if(id == e?.profile?.id) {
            profileResult.postValue(e)
        }
    }

    fun retryPendingActions() {
        // The queue is copied and cleared first, so a retry that fails again adds its new action
        // to the emptied list rather than to the list being iterated.
        val actions = pendingRetries.toList()
        pendingRetries.clear()
        actions.forEach { action ->
            action.run()
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun loadOrgChart() {
       disposables.add(profileRepository.fetchOrgChart(mUserProfileId).subscribe({e -> handleOrgChartSuccess(e) }, {e ->handleOrgChartFailure(e)}))
    }

    fun loadConnections() {
        disposables.add(profileRepository.fetchConnections(mUserProfileId).subscribe({e -> handleConnectionsSuccess(e) }, {e ->handleConnectionsFailure(e)}))
    }

    fun refresh() {
        // clear cancels the running loads but, unlike dispose, lets the container accept new
        // subscriptions.
        if(!disposables.isDisposed) {
            disposables.clear()
        }

        // Detaches whichever source loadUserProfile attached, so profileResult gets no further
        // updates until a source is attached again.
        if(isCurrentUser) {
            profileResult.removeSource(cacheManager.profileLiveData)
        } else {
            profileResult.removeSource(profileLiveData)
        }
    }

    fun retryLoad() {
        // The current user's profile arrives through the cache manager's stream, so a refresh
        // there replaces a direct repository fetch.
        if(isCurrentUser) {
            cacheManager.refreshProfile()
        } else {
            loadProfile()
        }
    }

    fun getOrgChart() : LiveData<List<CarouselCardItem>?> {
        return orgChartLiveData
    }


    fun getError() : LiveData<ApiError?> {
        return errorCodeLiveData
    }

    fun getProfile(): LiveData<ProfileData> {
        return profileResult
    }

    fun getConnections() : LiveData<List<FeedItemViewModel>?> {
        return connectionsLiveData
    }


    fun loadProfile() {

        this.disposables.add(profileRepository.fetchProfile(mUserProfileId).subscribe({e -> handleProfileSuccess(e) }, {e ->handleProfileFailure(e)}))
    }

    /**
     * Must run before any other load: it sets the id and mode, attaches the matching source to
     * profileResult, and then starts the first profile load through retryLoad.
     */
    fun loadUserProfile(userProfileId: String, isCurrentUser: Boolean) {
        mUserProfileId = userProfileId
        this@UserProfileViewModel.isCurrentUser = isCurrentUser
        if(isCurrentUser) {
            profileResult.addSource(cacheManager.profileLiveData) { e -> updateProfileFromCache(userProfileId, e) }
        } else {
            profileLiveData = MutableLiveData()
            profileResult.addSource(profileLiveData) { e -> updateProfileFromLive(userProfileId, e) }
        }
        retryLoad()
    }
}
