/*
 * Shows a bottom sheet of content-preference toggles, seeded from a caller-owned
 * SubmitContentState and reporting back through a Callback. When the view is created, the state's
 * flags are copied into SubmitPreferencesViewModel, with some narrowed by program-session
 * switches, before the layout is bound and the view model's archive, draft and save events are
 * observed. Each toggle change is tracked in Analytics. On those events and on dismissal, the
 * three toggles are written back into the same state object before the matching callback runs.
 */
package app.submit.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.assistant.ProgramSession
import app.core.main.databinding.SubmitPreferencesBottomSheetBinding as SubmitPreferencesBinding
import app.meldalix.SubmitContentType
import app.submit.model.SubmitContentState
import app.submit.model.SubmitPreferencesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bottom sheet which shows toggles for Submit content preferences
 */
@AndroidEntryPoint
class SubmitPreferencesSheet( // The content preferences data object and viewmodel
    private val callbackInterface: Callback,
    private val contentViewModel: SubmitContentState,
    private val contentType: SubmitContentType
) : BottomSheetDialogFragment() {
    /**
     * Fragment-scoped view model assigned in onCreateView; bindViewModel, syncContentData and the
     * event handlers all rely on it being set.
     */
    private lateinit var viewModel: SubmitPreferencesViewModel

    /**
     * The system re-creates a shown sheet through this after a rotation or a process restore. The
     * caller's state and callback are gone then, so the sheet closes at once (see onCreate).
     */
    constructor() : this(object : Callback {
        // No-op handlers for the system re-creation path, so calls made while the restored sheet
        // closes itself reach nobody.
        override fun onSave(contentState: SubmitContentState) {}
        override fun onDismissed(contentState: SubmitContentState) {}
        override fun onDraft(contentState: SubmitContentState) {}
        override fun onArchive(contentState: SubmitContentState) {}
    }, SubmitContentState(), SubmitContentType.UNKNOWN)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Read by bindViewModel, so it must hold a session before onCreateView runs; onAttach assigns
     * it.
     */
    @Inject
    lateinit var programDataCacheManager: ProgramSession

    companion object {
        /**
         * Passes the caller's objects straight through; the state object is shared, so the sheet's
         * later writes land in the caller's own instance.
         */
        fun create(callback: Callback,
                   viewData: SubmitContentState,
                   contentType: SubmitContentType): SubmitPreferencesSheet {
            return SubmitPreferencesSheet(callback, viewData, contentType)
        }
    }

    /**
     * Initialize the view model with the content preference data enabling UI state toggles
     */
    private fun bindViewModel() {
        viewModel.setArchiveEnabled(contentViewModel.archiveEnabled)
        viewModel.setCommentsEnabled(contentViewModel.commentsEnabled)
        viewModel.setDraftEnabled(contentViewModel.draftEnabled)
        viewModel.setSaveEnabled(contentViewModel.saveEnabled)
        // Translation, sharing and draft restriction are each true only when both the content
        // state and the program session allow them, e.g. translationEnabled true with session
        // translation off gives false.
        viewModel.setTranslationEnabled(contentViewModel.translationEnabled && programDataCacheManager.isContentTranslationEnabled())
        viewModel.setSharingEnabled(contentViewModel.sharingEnabled && programDataCacheManager.isContentSharingEnabled())
        viewModel.setDraftRestricted(contentViewModel.draftRestricted && programDataCacheManager.isCommentingEnabled())
        viewModel.setMediaEnabled(contentViewModel.mediaEnabled)
        viewModel.getAllowCommentsState().set(contentViewModel.allowComments)
        viewModel.getTranslatableState().set(contentViewModel.translatable)
        viewModel.getSharableState().set(contentViewModel.sharable)
        // Must run after the sharing line above because it reads that result back: sharing allowed
        // by both sources but the state's own contentType NOTE ends as false.
        viewModel.setSharingEnabled(contentViewModel.contentType != SubmitContentType.NOTE && viewModel.getSharingEnabled())
    }

    /**
     * Write bottom sheet toggle states to the content data object
     */
    fun syncContentData() {
        // Only these three toggles flow back; the other flags go one way, into the view model, and
        // are never copied out.
        contentViewModel.allowComments = viewModel.getAllowCommentsState().get()
        contentViewModel.translatable = viewModel.getTranslatableState().get()
        contentViewModel.sharable = viewModel.getSharableState().get()
    }

    /**
     * Binding functioning with bottom sheet xml
     */
    lateinit var binding: SubmitPreferencesBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, and bindViewModel reseeds it on every view creation.
        viewModel = ViewModelProvider(this).get(SubmitPreferencesViewModel::class.java)
        bindViewModel()
        binding = DataBindingUtil.inflate(inflater, R.layout.submit_preferences_bottom_sheet, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The event LiveData start empty, so these observers run only after a fire call; binding
        // them to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.getArchiveLiveData().observe(viewLifecycleOwner, { aBoolean -> onArchiveClicked(aBoolean) })
        viewModel.getDraftLiveData().observe(viewLifecycleOwner, { aBoolean -> onDraftClicked(aBoolean) })
        viewModel.getSaveLiveData().observe(viewLifecycleOwner, { aBoolean -> onSaveClicked(aBoolean) })

        // Registered after bindViewModel set the initial toggle values, so seeding sends no
        // analytics events and only later changes do.
        observeToggles()

        return binding.root
    }

    /**
     * Observe toggle changes and track as analytics events
     */
    private fun observeToggles() {
        val onToggleChanged = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, id: Int) {
                val event = when (sender) {
                    viewModel.getAllowCommentsState() -> {
                        "ADV:Submit:AllowComments:tap"
                    }
                    viewModel.getTranslatableState() -> {
                        "ADV:Submit:Translatable:tap"
                    }
                    viewModel.getSharableState() -> {
                        "ADV:Submit:Sharable:tap"
                    }
                    else -> {
                        ""
                    }
                }
                // Each change is tracked with the type given to the constructor, not the state
                // object's own contentType.
                Analytics.builder().withParam("type", contentType.label).track(event)
            }
        }
        viewModel.getAllowCommentsState().addOnPropertyChangedCallback(onToggleChanged)
        viewModel.getTranslatableState().addOnPropertyChangedCallback(onToggleChanged)
        viewModel.getSharableState().addOnPropertyChangedCallback(onToggleChanged)
    }

    /** No Hilt base serves this sheet: it takes the program session the cache holds. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // onAttach runs before onCreate and onCreateView, so the session is in place when
        // bindViewModel reads it.
        programDataCacheManager = com.weldatra.advodroid.cache.CacheManager.getInstance().programSession
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Writes the toggles back first so onDismissed sees their final values.
        syncContentData()
        callbackInterface.onDismissed(contentViewModel)
        super.onDismiss(dialog)
    }

    private fun onArchiveClicked(archiveClicked: Boolean) {
        if (archiveClicked) {
            syncContentData()
            callbackInterface.onArchive(contentViewModel)
            // Dismissing leads on to onDismiss, so the callback also gets onDismissed after
            // onArchive, with the toggles synced again.
            dismiss()
        }
    }

    private fun onDraftClicked(draftClicked: Boolean) {
        if (draftClicked) {
            syncContentData()
            callbackInterface.onDraft(contentViewModel)
            dismiss()
        }
    }

    private fun onSaveClicked(saveClicked: Boolean) {
        if (saveClicked) {
            syncContentData()
            callbackInterface.onSave(contentViewModel)
            dismiss()
        }
    }

    /**
     * The bottom sheet callback
     */
    interface Callback {
        fun onSave(contentState: SubmitContentState)
        fun onDismissed(contentState: SubmitContentState)
        fun onDraft(contentState: SubmitContentState)
        fun onArchive(contentState: SubmitContentState)
    }

}
