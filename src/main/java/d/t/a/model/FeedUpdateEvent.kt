/*
 * Carries an update type, a feed item's JSON text and an updated flag.
 */
package d.t.a.model

import app.FeedConstants

class FeedUpdateEvent(var updatEventType: FeedConstants.UpdateEventType, var feedItemJson : String, var updated: Boolean)
