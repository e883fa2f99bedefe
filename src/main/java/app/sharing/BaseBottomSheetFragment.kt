package app.sharing

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weldatra.advodroid.WeldaTraApplication

/**
 * Base of the app's bottom sheets: before the sheet attaches, its @Inject fields are filled through
 * the app component's inject(<the sheet's class>).
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onAttach(context: Context) {
        val component = WeldaTraApplication.getAppComponent()
        component.javaClass.getMethod("inject", javaClass).invoke(component, this)
        super.onAttach(context)
    }
}
