/*
 * Wraps an ApiButtonModel, copying its id and button text once at construction with null turned
 * into an empty string, and exposes those copies alongside the model itself.
 */
package app.assistant

import com.weldatra.advodroid.api.model.ApiButtonModel

/**
 * Container object for the data of a cached button
 *
 */
class CachedButton(cachedData: ApiButtonModel) {

    private var buttonId: String

    private var buttonText: String

    private var cachedData: ApiButtonModel? = cachedData

    init{
        buttonId = cachedData.id.orEmpty()
        buttonText = cachedData.buttonText.orEmpty()
    }

    fun getButtonId(): String
    {
        return buttonId
    }
    fun getButtonText(): String
    {
        return buttonText
    }
    fun getButtonModel(): ApiButtonModel?
    {
        return cachedData
    }
}
