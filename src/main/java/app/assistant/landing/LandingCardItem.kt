package app.assistant.landing

import app.model.ItemCategory

/** A loaded landing card. */
open class LandingCardItem @JvmOverloads constructor(
    type: ItemCategory? = null,
    value: String? = null,
    items: List<Any>? = null
) : LandingItem<Any>(type, value, items)
