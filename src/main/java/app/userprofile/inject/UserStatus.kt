package app.userprofile.inject

import android.content.Context
import app.SessionUtils
import org.apache.commons.lang3.StringUtils as e_2

/**
 * Each status check compares the stored user status against one fixed string.
 */
object UserStatus {

    @JvmStatic
    fun isActive(context:Context?): Boolean{
        return e_2.equals(SessionUtils.getUserStatus(context), "active")
    }

    @JvmStatic
    fun isGuest(context:Context?): Boolean{
        return e_2.equals(SessionUtils.getUserStatus(context), "guest")
    }

    @JvmStatic
    fun isRegistering(context:Context?): Boolean{
        return e_2.equals(SessionUtils.getUserStatus(context), "registering")
    }

    @JvmStatic
    fun isLoggedIn(context:Context?): Boolean{
        // Uses the session token rather than the user status.
        return e_2.isNotBlank(SessionUtils.getSessionToken(context))
    }



}
