package app.jobs.tasks

import app.SessionUtils
import app.upload.BaseJob
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import java.util.concurrent.TimeUnit

/**
 * Tells the backend that the user opened a feed item (its content id), once, in the background.
 * The feed item goes along as JSON.
 */
class MarkViewedJob(
    val token: String?,
    val userId: String?,
    val feedId: String,
    val feedJson: String?
) : BaseJob(Params(1).groupBy("mark_viewed")) {

    override fun run() {
        val api = WeldaTraApplication.getComponent().remoteApi()
        val done = RequestFuture.newFuture<Any?>()
        api.post("api/v1/feed_items/$feedId/views", mapOf("user_id" to userId, "program_id" to SessionUtils.getProgramId(), "feed" to feedJson),
            null, done, done)
        done.get(30, TimeUnit.SECONDS)
    }
}
