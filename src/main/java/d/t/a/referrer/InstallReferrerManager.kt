package d.t.a.referrer

import android.content.Context
import android.webkit.URLUtil
import app.net.util.DeepLinkUtils
import com.weldatra.advodroid.cache.CacheManager
import d.b.a.a.a
import d.b.a.a.c_2
import d.b.a.a.d_2
import java.util.Timer
import java.util.TimerTask
import k.a.a.b.e_2

/**
 * Reads the install referrer and caches it as a deep link when it qualifies. It retries after a
 * disconnect, code -1 or code 1, and after a failed read on code 0.
 */
class InstallReferrerManager(val mContext: Context, val cacheManager: CacheManager?) : c_2 {

    private val timer = Timer()
    private var retryCount = 0

    companion object {
        private const val RETRY_DELAY = 2500L
    }

    private lateinit var mReferrerClient: a

    override fun a(responseCode: Int) {
        var retryConnection: Boolean = true
        // -1 disconnected, 0 ok, 1 unavailable, 2 not supported, 3 developer error; other codes are not retried
        when (responseCode) {
            0 -> {
                try {
                    val response: d_2 = mReferrerClient.b()
                    val referrerUrl: String? = response.c()
                    if (e_2.u(
                            referrerUrl
                        )
                        && URLUtil.isHttpsUrl(referrerUrl)
                        && DeepLinkUtils.isDeepLink(mContext, referrerUrl)
                    ) {
                        // With a null cacheManager the referrer is only logged, never stored.
                        cacheManager?.let {
                            it.setCachedDeepLink(referrerUrl)
                            l.a.a.a("Install referrer setting cached deeplink: $referrerUrl")
                        }
                    }

                    val referrerClickTime: Long = response.d()
                    val appInstallTime: Long = response.b()
                    val instantExperienceLaunched: Boolean = response.a()
                    // This is reached only after every read above succeeds. If any read throws,
                    // the catch leaves the flag true and a retry is scheduled.
                    retryConnection = false

                    l.a.a.a("Install referrer: " + referrerUrl)
                    l.a.a.a("Install referrerClickTime: " + referrerClickTime)
                    l.a.a.a("Install appInstallTime: " + appInstallTime)
                    l.a.a.a("Install instantExperienceLaunched: " + instantExperienceLaunched)
                } catch (e: Exception) {
                    l.a.a.a("There was an error fetching your referrer details. $e")
                }
            }
            -1 -> l.a.a.a("Service was disconnected unexpectedly.")

            2 -> {
                retryConnection = false
                l.a.a.a("API not available on the current Play Store app.")
            }

            1 -> l.a.a.a("Service is currently unavailable.")


            3 -> {
                retryConnection = false
                l.a.a.a("Unexpected error.")
            }
            else -> {
                retryConnection = false
            }
        }

        // Each attempt closes its client, and startConnection builds a new one, so a client is
        // never reused.
        closeConnection()
        if (retryConnection) scheduleRetry()
    }

    override fun b() {
        l.a.a.a("Install Referrer Service Disconnected.")
        scheduleRetry()
    }

    fun startConnection() {
        try {
            mReferrerClient = a.d(mContext).a()
            mReferrerClient.e(this)
        } catch (e: SecurityException) {
            l.a.a.c("Install referrer client could not start connection $e")
        }
    }

    fun closeConnection() {
        if (mReferrerClient.c()) {
            try {
                mReferrerClient.a()
            } catch (e: Exception) {
                l.a.a.c("Error closing referrer connection $e")
            }
        }
    }

    fun scheduleRetry() {
        // The count is checked before it is incremented, so retries are scheduled at counts 0 to
        // 5: at most six, each 2500 ms apart.
        if (retryCount > 5) {
            l.a.a.a("Already retried 5 times. Disconnecting...")
            closeConnection()
            return
        }
        // java.util.Timer runs tasks on its own background thread, so startConnection runs off the
        // caller's thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                startConnection()
            }
        }, RETRY_DELAY)
        retryCount++
    }
}
