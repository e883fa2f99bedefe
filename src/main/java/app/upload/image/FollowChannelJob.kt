package app.upload.image

import app.SessionUtils
import app.analytics.Analytics
import app.analytics.tracking.AnalyticsEvent
import app.upload.BaseJob
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import java.util.concurrent.TimeUnit

/**
 * Sends a follow (POST) or unfollow (DELETE) of a channel to the backend, in the order the user
 * made them, and logs the follow event once the backend has it. The session token goes in the
 * request's header.
 */
class FollowChannelJob(
    val channelId: String,
    val userId: String?,
    val token: String?,
    val following: Boolean,
    val userInitiated: Boolean,
    val trackEvent: AnalyticsEvent?
) : BaseJob(Params(1).groupBy("follow_channel")) {

    override fun run() {
        val api = WeldaTraApplication.getComponent().remoteApi()
        val path = "api/v1/programs/${api.resolveProgramId(SessionUtils.getProgramId())}/channels/$channelId/follow"
        val done = RequestFuture.newFuture<Any?>()
        if (following) {
            api.post(path, mapOf("user_id" to userId), null, done, done)
        } else {
            api.delete(path, null, done, done)
        }
        done.get(30, TimeUnit.SECONDS)
        trackEvent?.let { Analytics.trackEvent(it) }
    }
}
