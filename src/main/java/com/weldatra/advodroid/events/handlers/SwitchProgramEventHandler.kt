package com.weldatra.advodroid.events.handlers

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.net.ProgramNavigator
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.SwitchProgramEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * The main screen's taker of the program switch a link asks for (DeeplinkHandler posts it sticky):
 * when the member has the link's program, switches to it and opens the link there; else the
 * screen stays as it is. Subscribed while the activity is started.
 */
class SwitchProgramEventHandler(private val activity: AppCompatActivity) : LifecycleObserver {
    @Inject
    lateinit var cacheManager: CacheManager

    init {
        WeldaTraApplication.getComponent().injectSwitchProgramEventHandler(this)
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun register() = EventBus.getDefault().register(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unregister() = EventBus.getDefault().unregister(this)

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val program = cacheManager.findProgram(Uri.parse(event.route)) ?: return
        ProgramNavigator.openProgram(activity, program.identifier, false, event.route, program.slug, cacheManager)
    }
}
