/*
 * Hosts the menu tab. Its binding and content view come from the `_binding` field cast to
 * MenuHostBinding. Once the activity is created, it flattens the menu container, subscribes to the
 * default EventBus, logs a load event and puts a new SettingsFragment into the child container.
 * While the fragment is added, a program-switch event calls reloadContent on the main thread. The
 * bus subscription lasts until onDestroy, and the view cache is emptied each time the view is
 * destroyed.
 */
package app.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.navigation.SheetHost
import app.core.main.databinding.FragmentMainMenuBinding as MainMenuBinding
import app.core.main.databinding.MenuHostBinding
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainMenuFragment : BaseFragment(), SheetHost {
    override fun getBinding(): MainMenuBinding? {
        // The nullable cast yields null while `_binding` is null, so callers get null rather than
        // an exception. A binding of another type would still throw ClassCastException.
        return (_binding as MenuHostBinding?)?.mainMenuBinding
    }

    override fun getContentView(): View? {
        return (_binding as MenuHostBinding?)?.contentView
    }

    companion object {
        fun newInstance(): MainMenuFragment {
            val fragment = MainMenuFragment()
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getBinding()?.menuContainer?.elevation = 0f
        // EventBus throws if the same subscriber registers twice, and this method can run again on
        // the same instance, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        Analytics.trackEvent("ADV:MenuTab:load")
        // replace rather than add, so a repeated call swaps in a fresh SettingsFragment instead of
        // stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(com.google.android.material.R.id.container, SettingsFragment.newInstance()).commit()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent?) {
        //Ignore if we have detached.
        if (!isAdded) {
            return
        }
        reloadContent()
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun getLayoutId() = R.layout.fragment_main_menu

    override fun onSelectionChanged(position: Int) = Unit

    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
