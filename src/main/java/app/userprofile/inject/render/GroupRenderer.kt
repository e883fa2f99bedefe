package app.userprofile.inject.render

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.profile.cards.ProfileCardViewModel
import app.profile.model.ProfileGroup

/** Lays out a profile group: its label, then each field's label above its value. */
class GroupRenderer {
    fun render(group: ProfileGroup, context: Context): View? {
        val fields = group.getFields() ?: return null
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        group.decodedLabel?.let { layout.addView(TextView(context).apply { text = it }) }
        for (field in fields) {
            field.label?.let { layout.addView(TextView(context).apply { text = it }) }
            layout.addView(TextView(context).also { ProfileCardViewModel.bindFieldValue(it, field) })
        }
        return layout
    }
}
