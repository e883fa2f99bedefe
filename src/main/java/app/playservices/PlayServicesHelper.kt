/*
 * Checks that Google Play services is usable and installs security provider updates.
 * ensurePlayServices returns true at once when availability is SUCCESS. Otherwise, given an
 * Activity, it shows a non-cancelable error dialog whose buttons may be replaced with handlers
 * that report to the consumer. In every non-success case it reports 3 and returns false. The
 * consumer can therefore receive 3 first and then 1 or 2 when the user taps a button.
 * installSecurityProvider starts an async install whose failure may post a system notification.
 */
package app.playservices

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.util.Consumer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import timber.log.Timber

class PlayServicesHelper {

    companion object {
        private fun onNegativeClicked(
            checkActionConsumer: Consumer<Int>,
            dialog1: DialogInterface?,
            which: Int
        ) {
            // The dialog is dismissed before the negative choice is reported.
            dialog1!!.dismiss()
            checkActionConsumer.accept(1)
        }

        private fun onPositiveClicked(
            context: Context,
            errorCode: Int,
            checkActionConsumer: Consumer<Int>,
            dialog: DialogInterface?,
            which: Int
        ) {
            // This empty fill-in intent adds nothing to the pending intent's own intent.
            val intent = Intent()
            val errorPendingIntent: PendingIntent? =
                GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(
                    context,
                    errorCode,
                    0
                )
            // The choice is reported before the resolution is sent, so the consumer sees 2 even
            // when no resolution exists or sending throws.
            checkActionConsumer.accept(2)
            // A null pending intent means there is no resolution for this error code, and nothing
            // further happens.
            if (errorPendingIntent != null) {
                try {
                    errorPendingIntent.send(context, 0, intent)
                } catch (e: Exception) {
                    Timber.e("Could not find Google Play Services on this device")
                }
            }
        }

        fun ensurePlayServices(
            context: Context,
            checkActionConsumer: Consumer<Int>,
            positiveButtonText: String,
            negativeButtonText: String
        ): Boolean {
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
            if (resultCode != ConnectionResult.SUCCESS) {
                // A non-Activity context gets no dialog, only the consumer call, the log line and
                // false.
                if (context is Activity) {
                    val errorDialog: Dialog =
                        apiAvailability.getErrorDialog(context, resultCode, 2222)
                    // Because the dialog is not cancelable, back press cannot close it without a
                    // button choice.
                    errorDialog.setCancelable(false)
                    // Custom buttons are set only for user-resolvable errors when the library
                    // returns an AlertDialog; otherwise the dialog shows as the library built it.
                    if (apiAvailability.isUserResolvableError(resultCode) && errorDialog is AlertDialog) {
                        val alertDialog = errorDialog as AlertDialog
                        alertDialog.setButton(
                            AlertDialog.BUTTON_NEGATIVE,
                            negativeButtonText
                        ) { dialog: DialogInterface?, which: Int ->
                            onNegativeClicked(
                                checkActionConsumer, dialog, which
                            )
                        }
                        alertDialog.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            positiveButtonText
                        ) { dialog: DialogInterface?, which: Int ->
                            onPositiveClicked(
                                context, resultCode, checkActionConsumer, dialog, which
                            )
                        }
                    }
                    errorDialog.show()
                }
                // This runs right after show(), which does not block, so it is reported before any
                // button tap.
                checkActionConsumer.accept(3)
                Timber.d("Error. GooglePlayServices are not available")
                return false
            }
            return true
        }

        /**
         * Holds the context only for the failure notification.
         */
        private class ProviderInstallCallback(context: Context): ProviderInstaller.ProviderInstallListener {
            private var context: Context? = null
            init {
                this.context = context
            }

            override fun onProviderInstalled() {
                Timber.d("New security provider installed.")
            }

            override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                Timber.d("New security provider install failed.")
                val availability = GoogleApiAvailability.getInstance()
                // Errors that are not user-resolvable are only logged.
                if (availability.isUserResolvableError(errorCode)) {
                    availability.showErrorNotification(context, errorCode)
                }
            }
        }

        fun installSecurityProvider(context: Context) {
            try {
                // The install runs asynchronously and the listener is called back later; an
                // exception thrown while starting it is logged, not rethrown.
                ProviderInstaller.installIfNeededAsync(
                    context,
                    ProviderInstallCallback(context)
                )
            } catch (e: Exception) {
                Timber.d("Exception when trying to install a new security provider.\n$e")
            }
        }
    }
}
