/*
 * Declares the callbacks that renderItems passes to GroupRenderer, covering toggles with their
 * view and new state, taps, long presses, range actions, option choices carrying a date-picker
 * listener, and a retry request.
 */
package app.ui.listener

import android.view.View
import app.profile.model.ProfileField
import app.ui.model.DatePickerFragment
import d.t.a.model.RangeState

interface ItemActionListener {
    fun onItemToggled(
        view: View?,
        newState: Boolean,
        item: ProfileField
    )

    fun onItemLongPressed(item: ProfileField)

    fun onItemTapped(item: ProfileField)

    fun onActionSelected(
        forAction: RangeState,
        item: ProfileField
    )

    fun onOptionChosen(
        index: ProfileField,
        chosenIndex: Int,
        listener: DatePickerFragment.DatePickerListener
    )

    fun onRetry()
}
