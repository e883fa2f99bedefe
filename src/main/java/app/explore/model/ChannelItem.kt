/*
 * Observable model for one channel card. Each of the four bindable setters notifies data binding
 * by property id on every assignment, even when the value is unchanged. openChannel opens the
 * channel feed screen only when the shared event queue allows a default event. It then logs the
 * tap and load analytics events with the channel, location, position and profile ids.
 */
package app.explore.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.analytics.Analytics
import app.queue.EventQueue
import app.util.ui.ColorUtils

class ChannelItem(
    val channelId: String,
    val location: String,
    private val position: String,
    val profileId: String,
    val contentChannel: ContentChannel
) : BaseObservable() {

    // property ids below come from the generated data-binding BR class
    @Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(33)
        }

    @Bindable
    var isFollowing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(81)
        }

    @Bindable
    var followerCount: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(82)
        }

    @Bindable
    var hasNewContent: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(166)
        }


    /**
     * Both events are built from the same builder, so they carry identical parameters.
     */
    fun logTapEvents(channel: ContentChannel?) {
        val builder = Analytics.builder()
        builder.withParam("content_channel_id", channel!!.id)
        builder.withParam("content_channel_name", channel.name)
        builder.withParam("location", location)
        builder.withParam("position", position)
        builder.withParam("profile_id", profileId)

        val tapEvent = "ADV:ExploreChannel:tap"
        builder.build().track(tapEvent)

        val loadEvent = "ADV:ChannelTab:load"
        builder.build().track(loadEvent)

    }

    fun openChannel(view:View){
        // When the queue refuses the event, nothing is opened and nothing is logged.
        if(!EventQueue.getInstance().canDispatch(EventQueue.DEFAULT_EVENT)) return
        val context = view.context
        context.startActivity(
            ChannelFeedActivity.createIntent(
                context, contentChannel.id,
                profileId
            )
        )
        // Analytics are sent only after startActivity returns without throwing.
        logTapEvents(contentChannel)
    }

    companion object{

        /**
         * Passes the grey color resource to ColorUtils.parseColor alongside the channel's color
         * string, which is null when the channel is null.
         */
        fun bindBackgroundColor(context: Context, channel: ContentChannel?, target: ImageView) {

            target.setBackgroundColor(
                ColorUtils.parseColor(
                    channel?.backgroundColor,
                    R.color.grey, context
                )
            )
        }
    }

}
