/*
 * Pairs an assistant message with the object identifier read from it once, at construction.
 */
package app.assistant

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel

class CachedAssistantMessage(cachedData: AssistantMessageApiModel) {
    var objectIdentifier: String = cachedData.getObjectIdentifier()
    var message = cachedData
}
