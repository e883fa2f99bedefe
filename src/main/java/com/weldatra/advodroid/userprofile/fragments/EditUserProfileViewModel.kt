/*
 * Loads the editable profile from ProfileRepository and remembers each field's value at load time.
 * Later it compares the fields against those values to find edits. Saving goes through
 * UserActionService, caches the returned profile and reports through saveResult. The screen
 * observes profileData, loadError and saveResult. loadProfile has to run before changedFields or
 * hasChanges give anything.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.SessionUtils
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.profile.model.ProfileField
import app.remote.service.UserActionService
import app.ui.avatar.ItemCardViewModel
import com.android.volley.VolleyError
import com.weldatra.advodroid.api.model.iaction.Request
import com.weldatra.advodroid.cache.CacheManager
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import profile.data.ProfileRepository
import javax.inject.Inject

/**
 * The profile being edited: its editable fields as the edit screen's data model, what changed
 * since they loaded, and the result of saving them.
 */
@HiltViewModel
class EditUserProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userActionService: UserActionService,
    private val cacheManager: CacheManager
) : ViewModel() {
    val profileData = MutableLiveData<ItemCardViewModel>()
    val saveResult = MutableLiveData<ApiError?>()
    val loadError = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    /**
     * Keys are the field objects themselves, which the screen edits in place. The map keeps the
     * values they had at load, in load order, so changedFields can compare against them.
     */
    private val loadedValues = LinkedHashMap<ProfileField, String?>()

    fun loadProfile(profileId: String?, userId: String?) {
        disposables.add(profileRepository.fetchEditProfile(profileId).observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
            loadedValues.clear()
            data.groups?.forEach { group -> group.getFields()?.forEach { loadedValues[it] = it.rawValue } }
            profileData.value = ItemCardViewModel().apply { bind(data) }
        }, { loadError.value = it }))
    }

    /** The values of the fields changed since they loaded, by field name. */
    val changedFields: Map<String, String?>
        get() = loadedValues.filter { (field, value) -> field.rawValue != value }.entries
            .associate { (field, _) -> field.name.orEmpty() to field.rawValue }

    fun hasNewAvatar() = profileData.value?.uri != null

    /**
     * True when any field differs from its loaded value or an avatar uri is set. For example, one
     * field edited from "A" to "B" gives changedFields one entry, so the result is true.
     */
    fun hasChanges() = changedFields.isNotEmpty() || hasNewAvatar()

    /** Sends the changed values; the saved profile goes to the cache, and saveResult gets null or the error. */
    fun saveProfile(sessionId: String?, programIdentifier: String?, fields: Map<String, String?>) {
        userActionService.sendRequest(sessionId, Request("api/v1/profiles/${SessionUtils.getProfileId()}", null, null),
            SessionUtils.getUserId(), programIdentifier, fields,
            { response ->
                cacheManager.saveProfileData(response.data)
                // Null here means success. The error callback below posts an ApiError instead, so
                // observers tell the two outcomes apart by null.
                saveResult.value = null
            },
            object : ApiCallback() {
                override fun onError(volleyError: VolleyError) {
                    saveResult.value = ApiError.from(volleyError)
                }
            })
    }

    fun clear() = disposables.clear()
}
