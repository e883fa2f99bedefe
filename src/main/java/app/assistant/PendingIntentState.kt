/*
 * Holds a pending intent's type, extras bundle, referrer, URL and an active flag as plain mutable
 * state. The type and the extras exclude each other: setting a type drops the extras, and setting
 * extras nulls the type and writes it into the bundle under "intent_type" instead. reset clears
 * the referrer, type and extras, but leaves the active flag and the pending URL as they were.
 */
package app.assistant

import android.os.Bundle

class PendingIntentState : LogoutResettable {

    private var intentType: String? = null
    private var intentExtras: Bundle? = null
    private var referrer: String? = null
    private var active: Boolean = false
    private var pendingUrl: String? = null


    fun getIntentType(): String? {
        return intentType
    }

    fun getIntentExtras(): Bundle? {
        return intentExtras
    }

    fun clearIntentExtras() {
        if (intentExtras != null) {
            // The bundle itself is emptied before the reference is dropped, so any other holder of
            // the same Bundle also sees it empty.
            getIntentExtras()!!.clear()
            intentExtras = null
        }
    }

    fun isActive(): Boolean {
        return active
    }

    override fun reset() {
        this.referrer = null
        this.intentType = null
        clearIntentExtras()
    }

    fun getPendingUrl(): String? {
        return pendingUrl
    }

    fun release() {

    }

    fun setIntentType(intentType: String?) {
        clearIntentExtras()
        this.intentType = intentType
    }

    fun setReferrer(referrer: String?) {
        this.referrer = referrer
    }

    fun setIntentExtras(intentExtras: Bundle?, intentType: String?) {
        setIntentType(null)
        this.intentExtras = intentExtras
        val intentExtras = this.intentExtras
        intentExtras?.putString("intent_type", intentType)
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setPendingUrl(pendingUrl: String?) {
        this.pendingUrl = pendingUrl
    }
}
