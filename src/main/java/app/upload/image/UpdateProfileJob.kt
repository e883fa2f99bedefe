package app.upload.image

import android.net.Uri
import android.util.Base64
import app.upload.BaseJob
import com.android.volley.Request
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import java.util.concurrent.TimeUnit

/**
 * Uploads a newly picked avatar image (PUT, the image as base64) for the user, then refreshes the
 * cached profile so the new avatar shows.
 */
class UpdateProfileJob(val imageUri: String, val programId: String?, val token: String?, val userId: String?) :
    BaseJob(Params(1).groupBy("update_profile")) {

    override fun run() {
        val context = WeldaTraApplication.getAppContext()
        val bytes = context.contentResolver.openInputStream(Uri.parse(imageUri))!!.use { it.readBytes() }
        val api = WeldaTraApplication.getComponent().remoteApi()
        val done = RequestFuture.newFuture<Any?>()
        api.send(Request.Method.PUT, "api/v1/programs/${api.resolveProgramId(programId)}/users/$userId/avatar",
            mapOf("data" to mapOf("image" to Base64.encodeToString(bytes, Base64.NO_WRAP))), null, done, done)
        done.get(30, TimeUnit.SECONDS)
        CacheManager.getInstance().refreshProfile()
    }
}
