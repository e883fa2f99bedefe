/*
 * Reads the Play install referrer and, when it is an HTTPS deep link, stores it as the cached deep
 * link. startConnection opens a fresh client with this object as its listener. The setup callback
 * then reads the details, closes the client, and either schedules another attempt or cancels the
 * timer. Retries run on the Timer's background thread after a fixed delay, and retryCount caps how
 * many happen.
 */
package d.t.a.referrer

import android.content.Context
import android.webkit.URLUtil
import app.net.util.DeepLinkUtils
import com.weldatra.advodroid.cache.CacheManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import org.apache.commons.lang3.StringUtils

class InstallReferrerManager(val mContext: Context, val cacheManager: CacheManager?) : InstallReferrerStateListener {

    private val timer = Timer()
    /**
     * Counts scheduled retries across both the setup callback and the disconnect callback.
     */
    private var retryCount = 0

    companion object {
        private const val RETRY_DELAY = 2500L
    }

    /**
     * Assigned only in startConnection; closeConnection and the setup callback both require that
     * call to have happened first.
     */
    private lateinit var mReferrerClient: InstallReferrerClient

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Stays true unless a branch sets it false, so codes -1 and 1, and any exception while
        // reading the details, lead to a retry.
        var retryConnection: Boolean = true
        // -1 disconnected, 0 ok, 1 unavailable, 2 not supported, 3 developer error; other codes are not retried
        when (responseCode) {
            0 -> {
                try {
                    val response: ReferrerDetails = mReferrerClient.installReferrer
                    val referrerUrl: String? = response.installReferrer
                    // The referrer is cached only if it is non-blank, uses https, and
                    // DeepLinkUtils accepts it as a deep link.
                    if (StringUtils.isNotBlank(
                            referrerUrl
                        )
                        && URLUtil.isHttpsUrl(referrerUrl)
                        && DeepLinkUtils.isDeepLink(mContext, referrerUrl)
                    ) {
                        cacheManager?.let {
                            it.setCachedDeepLink(referrerUrl)
                            Timber.d("Install referrer setting cached deeplink: $referrerUrl")
                        }
                    }

                    val referrerClickTime: Long = response.referrerClickTimestampSeconds
                    val appInstallTime: Long = response.installBeginTimestampSeconds
                    val instantExperienceLaunched: Boolean = response.googlePlayInstantParam
                    retryConnection = false

                    Timber.d("Install referrer: " + referrerUrl)
                    Timber.d("Install referrerClickTime: " + referrerClickTime)
                    Timber.d("Install appInstallTime: " + appInstallTime)
                    Timber.d("Install instantExperienceLaunched: " + instantExperienceLaunched)
                } catch (e: Exception) {
                    Timber.d("There was an error fetching your referrer details. $e")
                }
            }
            -1 -> Timber.d("Service was disconnected unexpectedly.")

            2 -> {
                retryConnection = false
                Timber.d("API not available on the current Play Store app.")
            }

            1 -> Timber.d("Service is currently unavailable.")


            3 -> {
                retryConnection = false
                Timber.d("Unexpected error.")
            }
            else -> {
                retryConnection = false
            }
        }

        closeConnection()
        // Cancelling the Timer is final: later schedule calls on it throw IllegalStateException,
        // so this instance can make no further retries.
        if (retryConnection) scheduleRetry() else timer.cancel()
    }

    override fun onInstallReferrerServiceDisconnected() {
        Timber.d("Install Referrer Service Disconnected.")
        // A disconnect retries without any result code to check and shares the same retry limit.
        scheduleRetry()
    }

    fun startConnection() {
        try {
            // Each attempt builds a new client, replacing the previous reference.
            mReferrerClient = InstallReferrerClient.newBuilder(mContext).build()
            mReferrerClient.startConnection(this)
        } catch (e: SecurityException) {
            Timber.e("Install referrer client could not start connection $e")
        }
    }

    fun closeConnection() {
        if (mReferrerClient.isReady) {
            try {
                mReferrerClient.endConnection()
            } catch (e: Exception) {
                Timber.e("Error closing referrer connection $e")
            }
        }
    }

    fun scheduleRetry() {
        // The check runs before the increment, so counts 0 through 5 each schedule an attempt: at
        // most six retries, after which the timer stops.
        if (retryCount > 5) {
            Timber.d("Already retried 5 times. Disconnecting...")
            closeConnection()
            timer.cancel()
            return
        }
        timer.schedule(object : TimerTask() {
            override fun run() {
                startConnection()
            }
        }, RETRY_DELAY)
        retryCount++
    }
}
