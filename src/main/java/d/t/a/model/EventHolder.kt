/*
 * Wraps a single FeedConstants.EventType value in one immutable object.
 */
package d.t.a.model

import app.FeedConstants

class EventHolder(val eventType: FeedConstants.EventType)
