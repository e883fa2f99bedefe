package app.assistant.landing

import app.model.ItemCategory

/** One block of the assistant: its kind, its value (an endpoint or a text) and its rows. */
open class LandingItem<T> @JvmOverloads constructor(
    @JvmField var type: ItemCategory? = null,
    @JvmField var value: String? = null,
    @JvmField var items: List<T>? = null
)
