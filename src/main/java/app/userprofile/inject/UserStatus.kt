/*
 * Checks the session's stored user status against "active", "guest" or "registering", and login
 * state by whether a session token exists. StringUtils.equals is null-safe, so a missing status
 * gives false. @JvmStatic lets Java call these as plain static methods.
 */
package app.userprofile.inject

import android.content.Context
import app.SessionUtils
import org.apache.commons.lang3.StringUtils

object UserStatus {

    @JvmStatic
    fun isActive(context:Context?): Boolean{
        return StringUtils.equals(SessionUtils.getUserStatus(context), "active")
    }

    @JvmStatic
    fun isGuest(context:Context?): Boolean{
        return StringUtils.equals(SessionUtils.getUserStatus(context), "guest")
    }

    @JvmStatic
    fun isRegistering(context:Context?): Boolean{
        return StringUtils.equals(SessionUtils.getUserStatus(context), "registering")
    }

    @JvmStatic
    fun isLoggedIn(context:Context?): Boolean{
        // Null, empty and whitespace-only tokens all count as logged out.
        return StringUtils.isNotBlank(SessionUtils.getSessionToken(context))
    }



}
