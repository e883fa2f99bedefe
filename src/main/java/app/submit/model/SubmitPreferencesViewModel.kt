/*
 * Holds the preference sheet's UI state in three forms. Plain flags are set through setters and
 * read back through getters. ObservableBoolean toggles can be changed by data binding and are read
 * back by the sheet. LiveData action events are observed by the sheet. Setters only assign fields,
 * so a changed flag reaches later getter calls but is never pushed to any observer.
 */
package app.submit.model

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class SubmitPreferencesViewModel : ViewModel() {
    /**
     * Plain fields with no observers; the sheet fills them in bindViewModel before the layout is
     * bound to this model.
     */
    private var archiveEnabled: Boolean = false
    private var draftRestricted: Boolean = false
    private var saveEnabled: Boolean = false
    private var commentsEnabled: Boolean = false
    private var mediaEnabled: Boolean = false
    private var draftEnabled: Boolean = false
    private var sharingEnabled: Boolean = false
    private var translationEnabled: Boolean = false

    /**
     * Two-way toggle states; each getter returns the same instance every time, so data-binding
     * updates and callbacks added by the sheet act on shared objects.
     */
    private val allowCommentsState = ObservableBoolean(false)
    private val translatableState = ObservableBoolean(false)
    private val sharableState = ObservableBoolean(false)

    /**
     * Event streams with no initial value, so observers get nothing until a fire method posts
     * true; the sheet acts only on true values.
     */
    private val archiveLiveData = MutableLiveData<Boolean>()
    private val draftLiveData = MutableLiveData<Boolean>()
    private val saveLiveData = MutableLiveData<Boolean>()

    fun setArchiveEnabled(arcEnabled: Boolean) {
        archiveEnabled = arcEnabled
    }

    fun setDraftRestricted(draftRes: Boolean) {
        draftRestricted = draftRes
    }


    fun setSaveEnabled(saveEnable: Boolean) {
        saveEnabled = saveEnable
    }

    fun setCommentsEnabled(commentsEnable: Boolean) {
        commentsEnabled = commentsEnable
    }

    fun setMediaEnabled(mediaEnable: Boolean) {
        mediaEnabled = mediaEnable
    }

    fun setDraftEnabled(draftEnable: Boolean) {
        draftEnabled = draftEnable
    }

    fun setSharingEnabled(shareEnable: Boolean) {
        sharingEnabled = shareEnable
    }

    fun setTranslationEnabled(translEnable: Boolean) {
        translationEnabled = translEnable
    }

    fun getArchiveEnabled(): Boolean {
        return archiveEnabled
    }

    fun getDraftRestricted(): Boolean {
        return draftRestricted
    }

    fun getSaveEnabled(): Boolean {
        return saveEnabled
    }

    fun getCommentsEnabled(): Boolean {
        return commentsEnabled
    }

    fun getAllowCommentsState(): ObservableBoolean {
        return allowCommentsState
    }

    fun getSharableState(): ObservableBoolean {
        return sharableState
    }

    fun getTranslatableState(): ObservableBoolean {
        return translatableState
    }

    fun getArchiveLiveData(): LiveData<Boolean> {
        return archiveLiveData
    }

    fun getSaveLiveData(): LiveData<Boolean> {
        return saveLiveData
    }

    fun getDraftLiveData(): LiveData<Boolean> {
        return draftLiveData
    }

    fun getMediaEnabled(): Boolean {
        return mediaEnabled
    }

    fun getDraftEnabled(): Boolean {
        return draftEnabled
    }

    fun getSharingEnabled(): Boolean {
        return sharingEnabled
    }

    fun getTranslationEnabled(): Boolean {
        return translationEnabled
    }

    /**
     * Assigns through value, which LiveData requires on the main thread; observers active at that
     * moment receive true at once.
     */
    fun fireArchive() {
        archiveLiveData.value = true
    }

    fun fireDraft() {
        draftLiveData.value = true
    }

    fun fireSave() {
        saveLiveData.value = true
    }
}
