package app.ui.model

import com.weldatra.advodroid.api.model.ApiButtonModel

/** A TLC row as the screens read it from `assistant_tlc`. */
data class ItemRecord(
    val key: String,
    val programId: String?,
    val type: String?,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val buttons: List<ApiButtonModel>?,
    val actionButton: ApiButtonModel?,
    val channels: List<String>?,
    val linkToAssistant: Boolean,
)
