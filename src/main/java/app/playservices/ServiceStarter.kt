/*
 * Starts push registration work once Play services are confirmed. startRegistration runs the
 * availability check, and on success enqueues RegistrationIntentService work with a service_action
 * flag. On failure it only logs, because any dialog and consumer reporting are handled by
 * PlayServicesHelper. prepareSecurityProvider forwards to the async provider install.
 */
package app.playservices

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.util.Consumer
import com.weldatra.advodroid.firebasemodule.pushNotifications.RegistrationIntentService
import timber.log.Timber

class ServiceStarter {

    companion object {
        fun startIntentService(
            intent: Intent,
            context: Context
        ) {
            try {
                if (false) {
                    throw ClassNotFoundException()
                } else {
                    // All work for this service uses job id 1; JobIntentService expects one fixed
                    // id per service class.
                    JobIntentService.enqueueWork(
                        context,
                        RegistrationIntentService::class.java,
                        1,
                        intent
                    )
                }
            } catch (e1: ClassNotFoundException) {
                e1.printStackTrace()
            }
        }

        fun startRegistration(
            context: Context,
            checkActionConsumer: Consumer<Int>,
            positiveButtonText: String,
            negativeButtonText: String,
            key: String
        ) {
            if (PlayServicesHelper.ensurePlayServices(
                    context, checkActionConsumer,
                    positiveButtonText, negativeButtonText
                )
            ) {
                // The intent carries only this boolean extra.
                val intent = Intent().putExtra("service_action", true)
                startIntentService(intent, context)
            } else {
                Timber.i("Play service not installed")
            }
        }

        fun initialize(context: Context) {
        }

        /**
         * Helper for installing a security provider update on the device.
         * The actions are done async so won't block the thread
         */
        fun prepareSecurityProvider(context: Context) {
            PlayServicesHelper.installSecurityProvider(context)
        }
    }

}
