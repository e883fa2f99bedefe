package app.menu

import android.content.Context
import androidx.preference.PreferenceFragmentCompat
import com.weldatra.advodroid.WeldaTraApplication

/**
 * Base of the menu's preference screens: before the screen attaches, its @Inject fields are filled
 * through the app component's inject(<the screen's class>).
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    override fun onAttach(context: Context) {
        val component = WeldaTraApplication.getAppComponent()
        component.javaClass.getMethod("inject", javaClass).invoke(component, this)
        super.onAttach(context)
    }
}
