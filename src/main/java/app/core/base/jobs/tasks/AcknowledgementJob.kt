/*
 * A queued job that sends a feed item's acknowledgement to its endpoint and blocks until the reply
 * comes back. Jobs for the same feed id share a queue group, so they run one after another.
 */
package app.core.base.jobs.tasks

import app.upload.BaseJob
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.AssistantEvent
import java.util.concurrent.TimeUnit

/** Sends a feed item's acknowledgement request (its endpoint and method) with the status it moves to. */
class AcknowledgementJob(
    val endpoint: String?,
    val method: String?,
    val status: AssistantEvent.Status,
    val feedId: String?,
    val position: String?,
    val location: String?,
    val profileId: String?,
    val channelId: String?
) : BaseJob(Params(1).groupBy("acknowledge_$feedId")) {

    override fun run() {
        // Matched without regard to case; null, or any verb other than PUT or PATCH, becomes POST.
        val verb = when (method?.uppercase()) {
            "PUT" -> Request.Method.PUT
            "PATCH" -> Request.Method.PATCH
            else -> Request.Method.POST
        }
        val done = RequestFuture.newFuture<Any?>()
        WeldaTraApplication.getComponent().remoteApi()
            .send(verb, endpoint, mapOf("status" to status.name.lowercase()), null, done, done)
        // Waits at most 30 seconds, and a timeout or error reply throws, which fails the run.
        done.get(30, TimeUnit.SECONDS)
    }
}
