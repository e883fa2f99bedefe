/*
 * A queued job that bookmarks or un-bookmarks a feed item; it blocks up to 30 seconds for the
 * reply and throws on a timeout or error. Jobs for one feed id share a group, so taps are applied
 * in order.
 */
package app.core.base.jobs.tasks

import app.net.util.JsonUtils
import app.upload.BaseJob
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import java.util.concurrent.TimeUnit

/** Adds the feed item to the user's bookmarks (POST), or removes it (DELETE). */
class BookmarkJob(
    val userId: String?,
    val programId: String?,
    val feedItemId: String?,
    val feedId: String?,
    val bookmarked: Boolean,
    val feedJson: String?,
    val position: String?,
    val location: String?,
    val profileId: String?,
    val channelId: String?
) : BaseJob(Params(1).groupBy("bookmark_$feedId")) {

    override fun run() {
        val api = WeldaTraApplication.getComponent().remoteApi()
        val path = "api/v1/users/$userId/bookmark"
        val done = RequestFuture.newFuture<Any?>()
        if (bookmarked) {
            // The item's stored JSON is parsed back into a Feed and sent under data.
            api.post(path, mapOf("data" to JsonUtils.fromJson(feedJson, Feed::class.java)), null, done, done)
        } else {
            api.delete("$path/$feedItemId", null, done, done)
        }
        done.get(30, TimeUnit.SECONDS)
    }
}
