package app.assistant

import java.util.Collections
import org.apache.commons.lang3.StringUtils

class FeedLocationCache {

    /**
     * Single get, put and remove calls are synchronized; clearDefaultLocations makes four separate
     * calls that do not run as one atomic step.
     */
    private val feedIdsByLocation: MutableMap<String, String> = Collections.synchronizedMap(HashMap())

    /**
     * Removes only these four built-in locations; other cached entries remain.
     */
    fun clearDefaultLocations() {
        feedIdsByLocation.remove("home")
        feedIdsByLocation.remove("channel_explore")
        feedIdsByLocation.remove("recent_activity")
        feedIdsByLocation.remove("bookmarks")
    }

    /**
     * Removes the cached feed ID for the specified location
     *
     * @param location the location key who's feed ID should be cleared
     */
    fun removeFeed(location: String) {
        feedIdsByLocation.remove(location)
    }

    /**
     * Caches a feed ID for the specified location, or removes the cached one when the feed ID is blank
     *
     * NOTE: if the specified location already has a feed mapped, it will be overridden by the specified feed ID
     *
     * @param location the location the cached feed ID is associated with
     * @param feedId   the feed ID to cache
     */
    fun setFeed(location: String, feedId: String) {
        if (StringUtils.isEmpty(feedId)) {
            removeFeed(location)
        } else {
            feedIdsByLocation[location] = feedId
        }
    }
}
