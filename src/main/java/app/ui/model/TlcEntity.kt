package app.ui.model

import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.assistant.TlcConfig

/** A TLC (top-level content) item of a program, as stored in `assistant_tlc`; tlcConfig is embedded. */
class TlcEntity(
    var key: String,
    var programId: String?,
    var type: String?,
    var title: String?,
    var description: String?,
    var imageUrl: String?,
    var buttons: List<ApiButtonModel>?,
    var actionButton: ApiButtonModel?,
    var tlcConfig: TlcConfig?,
) {
    companion object {
        const val TABLE_NAME = "assistant_tlc"
    }
}
