/*
 * A queued job that builds the post body from the model, sends it and blocks for the reply;
 * SaveEditedContentJob reuses send with a different verb and path. All submissions share one queue
 * group, so they go out one at a time.
 */
package app.core.base.jobs.tasks

import app.SessionUtils
import app.submit.model.SubmitContentModel
import app.upload.BaseJob
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.SubmitContentEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Posts a new note, link or article to the current program's feed items (POST), then tells the
 * app on the bus that the post went out.
 */
open class SubmitContentJob(val model: SubmitContentModel) : BaseJob(Params(1).groupBy("submit_content")) {

    override fun run() {
        val api = WeldaTraApplication.getComponent().remoteApi()
        send(Request.Method.POST, "api/v1/programs/${api.resolveProgramId(SessionUtils.getProgramId())}/feed_items")
        // Posted only after send returns; a failed or timed-out request throws first, so no
        // success event goes out.
        EventBus.getDefault().post(SubmitContentEvent(model.title, SubmitContentEvent.Status.SUCCESS))
    }

    protected fun send(method: Int, path: String) {
        val done = RequestFuture.newFuture<Any?>()
        WeldaTraApplication.getComponent().remoteApi().send(method, path, mapOf("data" to body(model)), null, done, done)
        // Blocks up to 30 seconds, and timeouts and error replies surface as exceptions.
        done.get(30, TimeUnit.SECONDS)
    }

    /**
     * In body, images without a public URL are left out of media_urls, and a null link URL is sent
     * as null.
     */
    companion object {
        /** The post as the backend takes it: its type and attributes. */
        fun body(model: SubmitContentModel): Map<String, Any?> = mapOf(
            "type" to "feed_item",
            "attributes" to mapOf(
                "content_type" to model.contentType.label,
                "title" to model.title,
                "body" to model.description,
                "border_color" to model.borderColor,
                "link_url" to model.linkUrl?.toString(),
                "image_url" to model.imageUrl,
                "media_urls" to model.mImageModels.mapNotNull { it.publicUrl },
                "content_channel_ids" to model.contentChannelIds,
                "publication_state" to model.submitAction,
                "commentable" to model.allowComments,
                "translatable" to model.translatable,
                "shareable" to model.sharable
            )
        )
    }
}
