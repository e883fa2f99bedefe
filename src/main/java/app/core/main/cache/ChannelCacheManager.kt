package app.core.main.cache

import com.weldatra.advodroid.api.model.ContentChannel
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers

/** The channels the app keeps (Room's contentChannel table), read at once by id. */
class ChannelCacheManager(private val db: ApplicationDataBase) {

    /** The stored channel, or null when the id is null or no channel by that id is stored. */
    fun getChannel(channelId: String?): ContentChannel? {
        if (channelId == null) return null
        return Maybe.fromCallable<ContentChannel> { db.contentChannelDao().getById(channelId) }
            .subscribeOn(Schedulers.io()).blockingGet()
    }
}
