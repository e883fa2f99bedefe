package app.ui.model

/**
 * What an SCTLCWidget shows: a title (string resource), the records laid out in a row, and the
 * layout each record is bound to (variables position 134, item 50, actionHandler 1).
 */
class TlcModel(
    val titleRes: Int?,
    val dataList: List<ItemRecord>?,
    val layoutRes: Int,
    val payload: Any? = null
)
