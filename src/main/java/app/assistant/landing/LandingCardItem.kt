package app.assistant.landing

import app.model.ItemCategory
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

/** A loaded landing card; its message's action request, when it names one, dismisses it. */
open class LandingCardItem @JvmOverloads constructor(
    type: ItemCategory? = null,
    value: String? = null,
    items: List<Any>? = null
) : LandingItem<Any>(type, value, items), Dismissable {
    private val request get() = (items?.firstOrNull() as? AssistantMessageApiModel)?.subject?.action?.request

    override fun onDismiss() {}
    override fun getAnalyticsKey() = value.orEmpty()
    override fun isDismissable() = request?.endpoint != null
    override fun getDismissRequest() = request!!
}
