/*
 * Debug screen with a log-recording toggle, a log-file share action and a database decryption
 * switch, each backed by a SessionUtils boolean key. onCreate loads the stored values into the
 * views and wires the listeners. The log toggle calls updateLogRecording to swap the Timber trees.
 * The decryption switch asks for confirmation before it stores the new value and ends the process,
 * so the app must be started again. updateDecryptionState keeps the switch and its status label in
 * step.
 */
package com.weldatra.advodroid.util.debug

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat

import com.weldatra.advodroid.R

import app.SessionUtils
import app.core.common.util.FileLocations
import app.util.UrlUtils
import app.core.common.util.log.FileLogTree

import java.io.File

import timber.log.Timber

class DebugSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.weldatra.gejc.android.googleplay.R.layout.activity_debug_settings)

        findViewById<CheckBox>(R.id.logRecordingCheckBox).isChecked =
            SessionUtils.getBoolean("log_recording_enabled")

        findViewById<TextView>(R.id.shareLogFile).setOnClickListener {
            shareLogFile()
        }

        findViewById<TextView>(R.id.logRecordingText).setOnClickListener {
            // Reads the box's current state and flips it, so one tap on the text changes the box,
            // the stored key and the Timber setup together.
            val newState = !findViewById<CheckBox>(R.id.logRecordingCheckBox).isChecked
            findViewById<CheckBox>(R.id.logRecordingCheckBox).isChecked = newState
            SessionUtils.setBoolean("log_recording_enabled", newState)
            updateLogRecording(newState)
        }

        // Read only once, at creation, so every later switch change is compared with this value
        // rather than with the last stored one.
        val prevDecryptionStatus = SessionUtils.getBoolean("decrypt_database")
        // Runs before the listener is attached, so setting the initial switch state opens no
        // dialog.
        updateDecryptionState(prevDecryptionStatus)

        findViewById<SwitchCompat>(R.id.decryptionSwitch).setOnCheckedChangeListener { buttonView, isChecked ->

            if (prevDecryptionStatus != isChecked) {
                // Example: the stored value is false and the user turns the switch on, so
                // isChecked is true and the dialog opens. No sets the switch back to false, which
                // fires this listener again with false, equal to the stored value, so no second
                // dialog appears.
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle("Exit Application?")
                // Not cancelable, so the dialog can only close through Yes or No.
                builder.setMessage("To apply changes you need to restart the App").setCancelable(false)
                    .setPositiveButton("Yes") { _, _ ->
                        updateDecryptionState(isChecked)
                        SessionUtils.setBoolean("decrypt_database", isChecked)
                        // After a one-second delay this moves the task back, finishes every
                        // activity in the affinity and ends the process, so the new setting takes
                        // effect on the next start.
                        buttonView.postDelayed({
                            moveTaskToBack(true)
                            finishAffinity()
                            System.exit(0)
                        }, 1000)
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        updateDecryptionState(!isChecked)
                        dialog.cancel()
                    }
                val alert: AlertDialog = builder.create()
                alert.show()
            }
        }
    }

    private fun updateLogRecording(isEnabled: Boolean) {
        if (isEnabled) {
            // recording is enabled, start logging to a file in the cache directory
            Timber.uprootAll()
            // Uprooting first leaves this FileLogTree as the only tree, so enabling twice does not
            // plant a duplicate.
            Timber.plant(FileLogTree(FileLocations.getCacheDirFile(this)))
        } else {
            // Turning logging off removes every planted tree, not only the file tree.
            Timber.uprootAll()
        }
    }

    private fun shareLogFile() {
        val path = FileLocations.getCacheDirPath(this) + File.separator + "logs.txt"
        val uri: Uri
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/*"
        // The URI is built before the existence check, but the chooser only starts when logs.txt
        // exists; otherwise a toast is shown.
        uri = UrlUtils.getUriForFile(File(path))
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the app the user picks read the shared URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        if (File(path).exists()) {
            startActivity(Intent.createChooser(share, "Share log file"))
        } else {
            Toast.makeText(this, "Share file doesn't exists yet!", Toast.LENGTH_LONG).show()
        }
    }

    private fun updateDecryptionState(isEnabled: Boolean) {
        // Setting a different value fires the switch listener, which is how the No button's reset
        // passes back through it.
        findViewById<SwitchCompat>(R.id.decryptionSwitch).isChecked = isEnabled
        findViewById<TextView>(R.id.encryptionState).text = if (isEnabled) "Decrypted" else "Encrypted"
    }
}
