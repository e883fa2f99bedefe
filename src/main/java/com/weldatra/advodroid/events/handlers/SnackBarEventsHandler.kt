package com.weldatra.advodroid.events.handlers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent
import com.weldatra.gejc.android.googleplay.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows on the main screen's view the snackbar a SnackBarProgramSettingsEvent asks for (the Submit
 * tab posts it when a permission is refused): "Permission not granted", with a Settings action to
 * the app's settings. Subscribed while the activity is started.
 */
class SnackBarEventsHandler(private val activity: AppCompatActivity, private val view: View) : LifecycleObserver {
    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun register() = EventBus.getDefault().register(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister() = EventBus.getDefault().unregister(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SnackBarProgramSettingsEvent) {
        Snackbar.make(view, R.string.permission_not_granted, Snackbar.LENGTH_LONG).setAction(R.string.common_launch) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)))
        }.show()
    }
}
