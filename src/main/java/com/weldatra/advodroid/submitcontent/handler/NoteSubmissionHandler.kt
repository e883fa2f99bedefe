/*
 * Runs the note-type submission: it resets the model, restores it from intent attributes if there
 * are any, and sets up the title and description fields. The title field becomes a single-line
 * field limited to 40 characters whose keyboard action moves to the next field. The description
 * becomes a multi-line field limited to 500 characters with a Done action. Only a non-blank
 * description makes the note valid, and a loaded feed adds its border color to the model.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import app.meldalix.SubmitContentType
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.gejc.android.googleplay.R
import org.apache.commons.lang3.StringUtils

class NoteSubmissionHandler(
    override val activity: SubmitContentActivity,
    val mediaView: SubmitContentBinding?
) : BaseSubmissionHandler(activity, mediaView) {

    override fun prepareContentModel(requestUri: Uri?, intent: Intent?) {
        configureInputFields()
        model.titleHint = activity.getString(R.string.edittext_title_hint)
        model.reset()
        model.descriptionHint = activity.getString(R.string.note_description)
        model.contentType = SubmitContentType.NOTE

        if (intent != null) {
            val feedAttributesFromIntent = intent.getSerializableExtra("submit_content_attributes") as Attributes?
            if (feedAttributesFromIntent != null) {
                // The restored model replaces the one just reset, along with its hints and content
                // type, and its text is shown in both fields.
                model = feedAttributesFromIntent.submitContentViewModel
                mediaView?.submissionMedia?.title?.setText(feedAttributesFromIntent.submitContentViewModel.title)
                mediaView?.submissionMedia?.description?.setText(feedAttributesFromIntent.submitContentViewModel.description)
            }
        }
        refreshMediaView()
        // Validity is checked at once so the submit state matches any restored description before
        // the user types.
        onModelChanged()

        // linkEditText holds the title field; the constraints below apply to the title.
        val linkEditText = mediaView?.submissionMedia?.title
        val descriptionEditText = mediaView?.submissionMedia?.description

        linkEditText?.imeOptions = EditorInfo.IME_ACTION_NEXT
        linkEditText?.inputType = InputType.TYPE_CLASS_TEXT
        linkEditText?.maxLines = 1

        descriptionEditText?.addTextChangedListener(textWatcher)
        // The two flags use separate bits, so adding them gives the same value as a bitwise OR.
        descriptionEditText?.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_MULTI_LINE
        descriptionEditText?.imeOptions = EditorInfo.IME_ACTION_DONE

        linkEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))

        descriptionEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
    }

    override fun saveInProgress() {
        model.description = mediaView?.submissionMedia?.description?.text.toString()
        model.title = mediaView?.submissionMedia?.title?.text.toString()
        super.saveInProgress()
    }

    override fun shouldSaveInProgress(): Boolean {
        // A border color alone makes the draft worth saving, even with both text fields empty.
        return mediaView?.submissionMedia?.description?.text?.isNotBlank() == true ||
            model.borderColor != null ||
            mediaView?.submissionMedia?.title?.text?.isNotBlank() == true ||
            model.selectedChannelIds.isNotEmpty()
    }

    override fun onFeedLoaded(feed: Feed?) {
        prepareContentModel(null)

        // Note submissions can have a border color
        model.borderColor = feed?.attributes?.borderColor
    }

    override fun onModelChanged() {
        val description = mediaView?.submissionMedia?.description?.text

        // Only the description counts: a title with empty description stays disabled, and a
        // description of spaces also fails isNotBlank.
        val isValid = StringUtils.isNotBlank(description)

        setModelEnabled(isValid)
    }
}
