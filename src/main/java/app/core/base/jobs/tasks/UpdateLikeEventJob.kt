package app.core.base.jobs.tasks

import app.upload.BaseJob
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import java.util.concurrent.TimeUnit

/**
 * Records the user's like of a feed item in the item's reactions (POST), or takes it back
 * (DELETE), in the order the user tapped.
 */
class UpdateLikeEventJob(
    val userId: String?,
    val programId: String?,
    val feedItemId: String?,
    val feedId: String?,
    val liked: Boolean,
    val feedJson: String?,
    val position: Int,
    val location: String?,
    val profileId: String?,
    val channelId: String?
) : BaseJob(Params(1).groupBy("like_$feedId")) {

    override fun run() {
        val api = WeldaTraApplication.getComponent().remoteApi()
        val path = "api/v1/feed_items/$feedId/reactions"
        val done = RequestFuture.newFuture<Any?>()
        if (liked) {
            api.post(path, mapOf("data" to mapOf("id" to userId, "user_id" to userId, "reaction_type" to "like")), null, done, done)
        } else {
            api.delete("$path/$userId", null, done, done)
        }
        done.get(30, TimeUnit.SECONDS)
    }
}
