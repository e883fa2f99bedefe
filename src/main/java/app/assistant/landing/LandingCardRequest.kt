package app.assistant.landing

import app.model.ItemCategory
import java.util.concurrent.atomic.AtomicInteger

/** A landing block still to be loaded from its url; the load fills in its total item count. */
open class LandingCardRequest<T> @JvmOverloads constructor(
    type: ItemCategory? = null,
    value: String? = null,
    @JvmField var url: String? = value,
    @JvmField var category: ItemCategory? = type
) : LandingItem<T>(type, value) {
    @JvmField
    val totalItemCount = AtomicInteger()
}
