/*
 * Declares what a dismissable item must supply: a dismiss hook, an analytics key, a dismissable
 * flag and a dismiss request.
 */
package app.assistant.landing

import com.weldatra.advodroid.api.model.iaction.Request

interface Dismissable {
    fun onDismiss();
    fun getAnalyticsKey(): String;
    fun isDismissable(): Boolean
    fun getDismissRequest() : Request
}
