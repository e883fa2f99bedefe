/*
 * Converts a SubmitContentModel to and from a JSON string, handing both directions to JsonUtils.
 */
package app.submit.model

import app.net.util.JsonUtils
import app.submit.model.SubmitContentModel as SubmitModel

internal class ModelSerializer {
    fun toJson(model: SubmitModel): String {
        return JsonUtils.toJson(model)
    }

    fun fromJson(jsonString: String): SubmitModel {
        return JsonUtils.fromJson(jsonString, SubmitModel::class.java)
    }
}
