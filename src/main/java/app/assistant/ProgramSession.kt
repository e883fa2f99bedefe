/*
 * Singleton that keeps the app's current Program and the list of ProgramData, filled from LiveData
 * sources passed to observeProgram and observePrograms. Most getters read one field of the current
 * program and fall back to an empty string, false or a fixed default when none is set. URI lookups
 * match the cached list by id, slug, org slug or root path. Login state comes from the logged
 * flags in that list and is mirrored into AppPreferences. A BehaviorSubject emits true whenever
 * the current program switches to a different identifier.
 */
package app.assistant

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.FeedConstants
import app.net.util.DeepLinkUtils
import app.preferences.AppPreferences
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramSession @Inject constructor() : LogoutResettable {

    private val programLiveData = MutableLiveData<Program>()
    private val programsLiveData = MutableLiveData<List<ProgramData>>()
    private val disposables = CompositeDisposable()
    /**
     * Only onProgramChanged emits here, and it only emits true; this class never emits false.
     */
    private val loggedInSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Overrides set by the two set...ColorOverride methods; the ...Cached getters prefer them over
     * the theme, and setProgram with a non-null program clears both.
     */
    private var secondaryColorCache: String? = null
    private var primaryColorCache: String? = null
    /**
     * Starts false, and onProgramsChanged only ever sets it to true.
     */
    private val loggedInState = MutableLiveData<Boolean>(false)

    val currentProgram: Program?
        get() = programLiveData.value

    val primaryColor: String?
        get() = currentProgram?.theme?.primaryColor

    /**
     * Sets the secondary color override.
     *
     * @param secondaryColor value of the secondary color to set
     */
    fun setSecondaryColorOverride(secondaryColor: String?) {
        secondaryColorCache = secondaryColor
    }

    /**
     * Sets the primary color
     *
     * @param primaryColor value of the primary color to set
     */
    fun setPrimaryColorOverride(primaryColor: String?) {
        primaryColorCache = primaryColor
    }

    /**
     * Reads the theme directly and ignores any override; getSecondaryColorCached honours it.
     */
    fun getSecondaryColor(): String? {
        return currentProgram?.theme?.secondaryColor
    }

    val themeColor: String?
        get() = currentProgram?.theme?.themeColor

    fun getRootUrl(): String {
        return currentProgram?.rootUrl ?: ""
    }

    /**
     * Same result as getRootUrl; both give "" when no program is set.
     */
    fun getRootUrlOrEmpty(): String {
        return currentProgram?.rootUrl ?: ""
    }

    fun isCommentingEnabled(): Boolean {
        return currentProgram?.isCommentingEnabled ?: false
    }

    fun isCommentingOnDefault(): Boolean {
        return currentProgram?.isCommentingOnDefault ?: false
    }

    fun hasProgramForUri(uri: Uri?): Boolean {
        if (uri == null) return false
        val queryProgramId = uri.getQueryParameter("program")
        var programSlug = uri.getQueryParameter("program_slug")
        val isScInternalUri = uri.scheme == "sc"
        if (isScInternalUri) {
            if (queryProgramId.isNullOrBlank()) {
                return true
            }
            if (queryProgramId == currentProgram?.id) {
                return true
            }
        }
        if (programSlug.isNullOrBlank()) {
            programSlug = DeepLinkUtils.getProgramSlug(uri)
        }
        // False until a programs list has been received.
        return programsLiveData.value?.any {
            programSlug == it.slug || DeepLinkUtils.matchesProgramUri(it.program, uri)
        } ?: false
    }

    fun hasLoggedInProgram(): Boolean {
        return programsLiveData.value?.any { it.logged } ?: false
    }

    fun isLoggedIn(programId: String?): Boolean {
        if (programId.isNullOrBlank()) return false
        return programsLiveData.value?.any { it.logged && it.id == programId } ?: false
    }

    fun isLoggedInBySlug(programSlug: String?): Boolean {
        if (programSlug.isNullOrBlank()) return false
        // Compares against idSlug, the field findProgramForUri matches with the concatenated id
        // and slug, not against the bare slug.
        return programsLiveData.value?.any { it.logged && it.idSlug == programSlug } ?: false
    }

    fun getLoggedInSubject(): BehaviorSubject<Boolean> {
        return loggedInSubject
    }

    fun isResourcesEnabled(): Boolean {
        return currentProgram?.isResourcesEnabled ?: false
    }

    fun isContentSharingEnabled(): Boolean {
        return currentProgram?.isContentSharingEnabled ?: false
    }

    fun isContentTranslationEnabled(): Boolean {
        return currentProgram?.isContentTranslationEnabled ?: false
    }

    /**
     * Acts only for the current program: its entry is marked logged out, the current program is
     * cleared, and the preference is recomputed; any other identifier is ignored.
     */
    fun logOutProgram(programIdentifier: String) {
        if (programIdentifier == currentProgram?.identifier) {
            val programIndex = programsLiveData.value?.indexOfFirst {
                it.program.identifier?.contentEquals(programIdentifier) == true
            }
            if (programIndex != null && programIndex >= 0) {
                // Mutates the ProgramData in place, so observers of programsLiveData get no new
                // value.
                programsLiveData.value!![programIndex].logged = false
            }
            setProgram(null)
            AppPreferences.setHasLoggedInProgram(hasLoggedInProgram())
        }
    }

    fun release() { }

    fun observePrograms(programsListLiveData: LiveData<List<ProgramData>>) {
        // ProcessLifecycleOwner is never destroyed, so this observer is never removed and each
        // call adds another one.
        programsListLiveData.observe(ProcessLifecycleOwner.get(), Observer { onProgramsChanged(it) })
    }

    fun observeProgram(programLiveData: LiveData<Program>) {
        programLiveData.observe(ProcessLifecycleOwner.get(), Observer { onProgramChanged(it) })
    }

    @SuppressLint("CheckResult")
    fun setProgram(program: Program?) {
        // LiveData.setValue must run on the main thread, so callers and the observers driving this
        // need to be there.
        programLiveData.value = program
        // Clearing with null keeps the color overrides; only a new program resets them.
        if (program != null) {
            // clear overridden color caches
            secondaryColorCache = null
            primaryColorCache = null
        }
    }

    override fun reset() {
        // Drops only the subscriptions; program data, login flags and color overrides survive a
        // reset.
        disposables.clear()
    }

    fun isMobileContentSubmissionAllowed(): Boolean {
        // Defaults to true without a program, unlike most flags here.
        return this.currentProgram?.allowMobileContentSubmission ?: true
    }

    fun getBrandIdString(): String {
        return currentProgram?.brandId?.toString() ?: ""
    }

    fun getBrandName(): String {
        return currentProgram?.brandName ?: ""
    }

    fun getLoggedInState(): MutableLiveData<Boolean> {
        return loggedInState
    }

    /**
     * Tries looser matches in order and returns the first hit: id plus slug against idSlug, then
     * slug or URI match, then org slug, then root path. For example,
     * ?program=12&program_slug=sales first looks for idSlug "12sales".
     */
    fun findProgramForUri(uri: Uri?): Program? {
        if (uri == null) return null
        val programId = uri.getQueryParameter("program")
        var programSlug = uri.getQueryParameter("program_slug")
        if (programSlug.isNullOrBlank()) {
            programSlug = DeepLinkUtils.getProgramSlug(uri)
        }
        var program: Program? = null
        // match by program id combined with the program slug first
        if (!programId.isNullOrBlank() && !programSlug.isNullOrBlank()) {
            program = programsLiveData.value?.firstOrNull {
                "$programId$programSlug".contentEquals(it.idSlug)
            }?.program
        }
        if (program == null) {
            program = programsLiveData.value?.firstOrNull {
                programSlug == it.slug || DeepLinkUtils.matchesProgramUri(it.program, uri)
            }?.program
        }
        if (program == null) {
            val orgSlug = uri.getQueryParameter("org_slug")
            // Both org-based steps need org_slug and a program query to be present.
            if (!orgSlug.isNullOrBlank() && !programId.isNullOrBlank()) {
                // match by org slug
                program = programsLiveData.value?.firstOrNull {
                    // Any program in that org matches, so the root-path check below runs only when
                    // no program has this org slug.
                    orgSlug.contentEquals(it.program.orgSlug)
                }?.program
                if (program == null && !programSlug.isNullOrBlank()) {
                    // match by root path in the form /(orgSlug)/(programSlug)
                    program = programsLiveData.value?.firstOrNull {
                        "/$orgSlug/$programSlug".contentEquals(it.program.rootPath)
                    }?.program
                }
            }
        }
        return program
    }

    fun findProgramByIdentifier(identifier: String?): Program? {
        return programsLiveData.value?.firstOrNull {
            // A null identifier matches the first program whose identifier is also null.
            identifier == it.program.identifier
        }?.program
    }

    fun isContentViewedEnabled(): Boolean {
        return currentProgram?.contentViewedEnabled ?: true
    }

    fun getProgramLiveData(): LiveData<Program> {
        return programLiveData
    }

    fun getEmailPreferenceUrl(): String? {
        return currentProgram?.emailPreferenceUrl
    }

    fun getGdprContacts(): Array<String> {
        // An empty array when there is no program or it has no contacts.
        return currentProgram?.gdprContacts?.toTypedArray() ?: emptyArray()
    }

    fun isGdprComplianceEnabled(): Boolean {
        return currentProgram?.gdprComplianceEnabled ?: false
    }

    fun isHideProgramNameOnLogin(): Boolean {
        return currentProgram?.hideProgramNameOnLogin ?: false
    }

    fun getDefaultContentChannelId(): String {
        return currentProgram?.defaultContentChannelId ?: ""
    }

    fun getProgramIds(): List<String?>? {
        return getLoggedInPrograms()?.map { it.id }
    }

    fun getLoggedInPrograms(): List<Program>? {
        // Null rather than empty until the first list arrives; getProgramIds passes that null on.
        return programsLiveData.value?.filter { it.logged }?.map { it.program }
    }

    val noteCardColors: List<String>
        get() = currentProgram?.noteCardColors ?: FeedConstants.NOTE_CARD_DEFAULT_COLORS.toList()

    fun getSecondaryColorCached(): String? {
        return secondaryColorCache ?: currentProgram?.theme?.secondaryColor
    }

    fun getPrimaryColorCached(): String? {
        return primaryColorCache ?: currentProgram?.theme?.primaryColor
    }

    fun getMaxVideoUploadSizeInBytes(): Long {
        // Falls back to 300 × 1024 × 1024 = 314,572,800 bytes; the Long on the last factor widens
        // the product.
        return currentProgram?.maxVideoUploadSizeInBytes ?: 300 * 1024 * 1024L
    }

    fun getCurrentProgramName(): String {
        return currentProgram?.name ?: ""
    }

    fun getCurrentProgramIdentifier(): String {
        return currentProgram?.identifier ?: ""
    }

    fun getCurrentProgramIconImageUrl(): String {
        return currentProgram?.iconImageUrl ?: ""
    }

    fun getCurrentProgramHeaderImageUrl(): String {
        return currentProgram?.theme?.programHeaderImageUrl ?: ""
    }

    /**
     * Null lists are ignored so the last list stays cached. Each non-null list replaces the cache,
     * sets loggedInState true and rewrites the preference from the new flags.
     */
    private fun onProgramsChanged(programsList: List<ProgramData>?) {
        if (programsList != null) {
            programsLiveData.value = programsList
            if (loggedInState.value == false) {
                loggedInState.value = true
            }
            AppPreferences.setHasLoggedInProgram(hasLoggedInProgram())
        }
    }

    private fun onProgramChanged(program: Program?) {
        if (program != null) {
            // Must be computed before setProgram replaces currentProgram. If the current
            // identifier is null, equals is skipped, null == false yields false, and no change is
            // reported.
            val didChangePrograms = currentProgram == null || currentProgram?.identifier
                    ?.equals(program.identifier) == false
            this.setProgram(program)
            if (didChangePrograms) {
                loggedInSubject.onNext(true)
            }
        }
    }

    fun getHiddenProfileFields(): Set<String> {
        // A new empty set when there is no program or it lists no hidden fields.
        return currentProgram?.hiddenProfileFields?.toSet() ?: mutableSetOf()
    }

    val name: String?
        get() = currentProgram?.name

    val iconImageUrl: String?
        get() = currentProgram?.iconImageUrl

    fun getHeaderImageUrl(): String = getCurrentProgramHeaderImageUrl()

    /**
     * Theme header text first, then the program name, then "".
     */
    fun getHeaderText(): String = currentProgram?.theme?.headerText ?: getCurrentProgramName()

    fun getDefaultChannelId(): String = getDefaultContentChannelId()
}
