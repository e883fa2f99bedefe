/*
 * render builds a read-only column of TextViews. createView either reuses that column as a
 * clickable card whose field rows follow the group's expandedState, or builds an editable column.
 * In the editable column, fieldView picks one widget per field type and wires it to the listener
 * or back into the field. A group without fields yields null on both paths.
 */
package app.userprofile.inject.render

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.Observable
import app.profile.cards.ProfileCardViewModel
import app.profile.model.ProfileField
import app.profile.model.ProfileGroup
import app.ui.listener.ItemActionListener
import app.ui.model.DatePickerFragment
import app.userprofile.inject.ProfileActionHandler

/** Lays out a profile group: its label, then each field's label above its value. */
class GroupRenderer {
    fun render(group: ProfileGroup, context: Context): View? {
        val fields = group.getFields() ?: return null
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // When present, the group label is child 0, ahead of each field's optional label and
        // value.
        group.decodedLabel?.let { layout.addView(TextView(context).apply { text = it }) }
        for (field in fields) {
            field.label?.let { layout.addView(TextView(context).apply { text = it }) }
            layout.addView(TextView(context).also { ProfileCardViewModel.bindFieldValue(it, field) })
        }
        return layout
    }

    /**
     * A group as a card: shown, a tap on it goes to the handler and its fields show while it is
     * expanded; editable, each field gets the input its type asks for and reports to the listener.
     */
    fun createView(group: ProfileGroup, context: Context, editable: Boolean, listener: ItemActionListener?,
                   handler: ProfileActionHandler? = null): View? {
        if (!editable) {
            val view = render(group, context) as LinearLayout? ?: return null
            handler?.let { h -> view.setOnClickListener { h.handleGroupClick(it, group) } }
            // Children from index 1 on are shown or hidden together; a labelled group with two
            // labelled fields has five children, and only the label at 0 stays visible when
            // collapsed.
            val showFields = { for (i in 1 until view.childCount) view.getChildAt(i).visibility = if (group.expandedState.get()) View.VISIBLE else View.GONE }
            // Applied once so the first state matches expandedState before any change arrives.
            showFields()
            group.expandedState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showFields()
            })
            return view
        }
        val fields = group.getFields() ?: return null
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        group.decodedLabel?.let { layout.addView(TextView(context).apply { text = it }) }
        fields.forEachIndexed { index, field ->
            field.label?.let { layout.addView(TextView(context).apply { text = it }) }
            layout.addView(fieldView(field, index, context, listener).apply {
                // The field name as tag lets a caller find this input with findViewWithTag.
                tag = field.name
                // Only disabled == true disables the input; null leaves it enabled.
                isEnabled = field.disabled != true
            })
        }
        return layout
    }

    private fun fieldView(field: ProfileField, index: Int, context: Context, listener: ItemActionListener?): View =
        when (field.type) {
            FieldType.SWITCH.value() -> SwitchCompat(context).apply {
                // Checked only for the exact string "true"; any other value, null included, starts
                // unchecked.
                isChecked = field.rawValue == "true"
                setOnCheckedChangeListener { view, checked -> listener?.onItemToggled(view, checked, field) }
            }
            FieldType.TEXT_AREA.value(), FieldType.DROPDOWN.value(), FieldType.DATE.value() -> TextView(context).apply {
                text = field.displayedText
                // Any property change on the field re-reads displayedText, so a value set
                // elsewhere on the field shows without rebuilding the view.
                field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        text = field.displayedText
                    }
                })
                setOnClickListener {
                    // A tap on a text area is reported as onItemLongPressed and one on a dropdown
                    // as onItemTapped. A date goes to onOptionChosen with a listener that passes
                    // the picked value to onActionSelected.
                    when (field.type) {
                        FieldType.TEXT_AREA.value() -> listener?.onItemLongPressed(field)
                        FieldType.DROPDOWN.value() -> listener?.onItemTapped(field)
                        else -> listener?.onOptionChosen(field, index, DatePickerFragment.DatePickerListener {
                            listener.onActionSelected(it, field)
                        })
                    }
                }
            }
            else -> EditText(context).apply {
                // Every other type, text, email, telephone and pronouns included, is a free-text
                // EditText seeded with rawValue.
                setText(field.rawValue)
                hint = field.decodedPlaceholder
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Each edit writes the text straight back into rawValue, so the field
                        // always holds what is typed.
                        field.rawValue = s.toString()
                    }
                })
            }
        }
}
