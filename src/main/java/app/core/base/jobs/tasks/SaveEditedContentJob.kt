package app.core.base.jobs.tasks

import app.submit.model.SubmitContentModel
import com.android.volley.Request

/** Sends an edited post's new texts, channels and settings to its feed item (PUT; the platform's HTTP client has no PATCH). */
class SaveEditedContentJob(model: SubmitContentModel) : SubmitContentJob(model) {
    override fun run() {
        send(Request.Method.PUT, "api/v1/feed_items/${model.feedId}")
    }
}
