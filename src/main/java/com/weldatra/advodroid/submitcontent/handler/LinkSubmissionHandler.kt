/*
 * Runs the link-type submission: it fills the shared model from a link URI or from attributes
 * passed in the intent, then fetches a preview of that link and copies the preview into the model
 * and media view. The success lambda and all three error callbacks first check
 * activity.isFinishing, so nothing touches views after the activity starts closing. The URL dialog
 * reports back through onLinkSubmitted, which feeds the new link into prepareContentModel again
 * and starts another preview, while onDismissed closes the activity if no link was ever set.
 * onModelChanged enables submission only when there is a link and a non-blank title.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import app.SessionUtils
import app.analytics.Analytics
import app.api.callback.ApiCallback
import app.api.callback.ApiError
import app.core.main.databinding.ActivitySubmitContentBinding as SubmitContentBinding
import app.meldalix.SubmitContentType
import app.ui.model.UrlLinkDialogFragment
import app.util.ApiDateParser
import app.util.UrlUtils
import app.util.ui.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.gejc.android.googleplay.R
import org.apache.commons.lang3.StringUtils

class LinkSubmissionHandler(override val activity: SubmitContentActivity, val mediaView: SubmitContentBinding?) :
    BaseSubmissionHandler(activity, mediaView), UrlLinkDialogFragment.UrlLinkListener {

    override fun prepareContentModel(requestUri: Uri?, intent: Intent?) {
        configureInputFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        model.reset()
        model.contentType = SubmitContentType.LINK
        // A null requestUri leaves linkUrl as it is after reset, so a preview is not loaded unless
        // intent attributes supply a link.
        requestUri?.let { uri -> model.linkUrl = UrlUtils.parseUrl(uri.toString()) }

        model.titleHint = activity.getString(R.string.edittext_title_hint_required)
        mediaView?.submissionMedia?.title?.addTextChangedListener(textWatcher)
        if (intent != null) {
            val feedAttributesFromIntent = intent.getSerializableExtra("submit_content_attributes") as Attributes?
            if (feedAttributesFromIntent != null) {
                // This swaps in the whole restored model, so the link parsed from requestUri, the
                // content type and the hints set above are replaced by the restored values.
                model = feedAttributesFromIntent.submitContentViewModel
                mediaView?.submissionMedia?.title?.setText(feedAttributesFromIntent.submitContentViewModel.title)
                mediaView?.submissionMedia?.description?.setText(feedAttributesFromIntent.submitContentViewModel.description)
            }
        }
        refreshMediaView()
        // Reached either with a URI given by the caller or with a link restored from the intent
        // attributes.
        if (model.linkUrl != null) {
            loadLinkPreview()
        }
    }

    fun loadLinkPreview() {
        mediaView?.submissionMedia?.setLoadingState(true)
        // The request sends the session id, the program id and the link as a string; the lambda
        // receives a successful preview, and the ApiCallback object handles errors, failures and
        // exceptions.
        submitContentService.fetchLinkPreview(SessionUtils.getSessionId(activity), SessionUtils.getProgramId(), model.linkUrl.toString(),

            { linkPreviewResponse ->
                if (!activity.isFinishing) {
                    Analytics.trackEvent("ADV:Submit:LoadLinkPreview:success")
                    mediaView?.submissionMedia?.setLoadingState(false)
                    applyLinkPreview(linkPreviewResponse)
                }
            },

            object : ApiCallback() {
                override fun onError(apiError: ApiError) {
                    if (!activity.isFinishing) {
                        mediaView?.submissionMedia?.setLoadingState(false)
                        // Only this path also clears the activity-wide loading indicator, as well
                        // as the spinner on the media view.
                        ViewUtils.setLoading(activity, false)
                        Analytics.trackEvent("ADV:Submit:LoadLinkPreview:failure")
                    }
                }

                override fun onFailure(apiError: ApiError) {
                    if (!activity.isFinishing) {
                        super.onFailure(apiError)

                        Analytics.trackEvent("ADV:Submit:LoadLinkPreview:error")

                        mediaView?.submissionMedia?.setLoadingState(false)

                        // A 401 keeps the current draft and only shows a toast; any other failure
                        // code clears the draft back to an empty link and shows the invalid-link
                        // snackbar.
                        if (apiError.code == 401) {
                            showToast(R.string.error_loading_link)
                        } else {
                            model.reset()
                            // The content type is set again after reset, in the same order as in
                            // prepareContentModel.
                            model.contentType = SubmitContentType.LINK
                            refreshMediaView()
                            onModelChanged()

                            mediaView?.let { media ->
                                val snackbar = Snackbar.make(media.root, R.string.invalid_link, Snackbar.LENGTH_SHORT)

                                val snackView = snackbar.view

                                snackView.setBackgroundColor(
                                    activity.resources.getColor(R.color.post_submission_failure)
                                )

                                val textView = snackView.findViewById<TextView>(R.id.snackbar_text) as TextView
                                textView.gravity = Gravity.CENTER_HORIZONTAL

                                snackbar.show()
                            }
                        }
                    }
                }

                override fun onException(apiError: ApiError) {
                    if (!activity.isFinishing) {
                        mediaView?.submissionMedia?.setLoadingState(false)

                        showToast(R.string.error_loading_link)
                    }
                }
            }
        )
    }

    /**
     * A null response is handled as a load error; the model is left unchanged.
     */
    fun applyLinkPreview(linkPreview: LinkPreviewResponse?) {
        if (linkPreview != null) {
            // The model keeps the URL as the preview returned it, not as the user typed it.
            model.linkUrl = UrlUtils.parseUrl(linkPreview.url)
            model.imageUrl = linkPreview.imageUrl
            model.title = linkPreview.title
            model.description = linkPreview.description
            refreshMediaView()
            onModelChanged()
        } else {
            showToast(R.string.error_loading_link)
        }
    }

    override fun saveInProgress() {
        // On-screen text is copied into the model before the base save, so the saved draft matches
        // what the user typed.
        model.description = mediaView?.submissionMedia?.description?.text.toString()
        model.title = mediaView?.submissionMedia?.title?.text.toString()
        super.saveInProgress()
    }

    override fun shouldSaveInProgress(): Boolean {
        // A draft is worth saving if any one of these holds, for example a chosen channel with no
        // link and empty fields.
        return mediaView?.submissionMedia?.description?.text?.isNotBlank() == true ||
            model.linkUrl != null ||
            mediaView?.submissionMedia?.title?.text?.isNotBlank() == true ||
            model.selectedChannelIds.isNotEmpty()
    }

    override fun onFeedLoaded(feed: Feed?) {
        // Starts from a fresh empty link draft, then fills link, image and a "from" label with the
        // feed's update time in "d MMM" form.
        prepareContentModel(null)
        mediaView?.submissionMedia?.prepareForFeed()

        feed?.run {
            model.linkUrl = UrlUtils.parseUrl(feed.sourceUrl)
            model.imageUrl = feed.backgroundImageUrl
            model.sourceLabel = activity.getString(
                R.string.submission_link_from,
                ApiDateParser.format(feed.updatedAt, "d MMM")
            )
        }
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Hiding the keyboard here also reopens the link dialog, pre-filled with the current URL.
        showLinkDialog()

        // The Change tap is tracked only when StringUtils.isNotBlank accepts the current URL text.
        if (StringUtils.isNotBlank(model.urlText())) {
            Analytics.trackEvent("ADV:Submit:AddLink:Change:tap")
        }
    }

    fun showLinkDialog() {
        // This handler is the listener, so onLinkSubmitted and onDismissed are called back on it.
        UrlLinkDialogFragment.newInstanceForUrl(model.urlText())
            .setListener(this)
            .show(activity.supportFragmentManager, UrlLinkDialogFragment.TAG)
    }

    override fun onLinkSubmitted(model: UrlLinkModel) {
        val parsed = Uri.parse(model.url)
        // Running the full preparation again resets the model and starts a new preview for the
        // submitted URL.
        prepareContentModel(parsed)
    }

    override fun onDismissed() {
        // Dismissing the dialog with no link set closes the whole submission screen.
        if (model.linkUrl == null) {
            activity.finish()
        }
    }

    override fun onModelChanged() {
        val title = mediaView?.submissionMedia?.title?.text

        // Submission needs both a link and a title that StringUtils.isNotBlank accepts.
        val isValid = model.linkUrl != null &&
            StringUtils.isNotBlank(title)

        // For example, with a link set and the title "  ", isNotBlank returns false and submission
        // stays disabled.
        setModelEnabled(isValid)
    }
}
