package app.client.core.assistant.explore.model

import app.assistant.landing.LandingItem

/** What the explore page shows: the multi-state view's state and the rows. */
class LiveDataModel(val viewState: Int, val items: List<LandingItem<*>>)
