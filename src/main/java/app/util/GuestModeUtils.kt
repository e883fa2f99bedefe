package app.util

import app.userprofile.inject.UserStatus
import com.weldatra.advodroid.WeldaTraApplication

/** Guest mode: a signed-in user who is neither a guest nor still registering. */
object GuestModeUtils {
    @JvmStatic
    fun isRegisteredUser(): Boolean {
        val context = WeldaTraApplication.getAppContext()
        return UserStatus.isLoggedIn(context) && !UserStatus.isGuest(context) && !UserStatus.isRegistering(context)
    }
}
