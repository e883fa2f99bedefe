/*
 * Launches the full-text profile field editor for one ProfileField and returns the edited field.
 * createIntent stores the input field so that parseResult can copy the returned value back into it
 * and call notifyChange on it. parseResult therefore depends on createIntent having run first,
 * because inField is lateinit.
 */
package app.userprofile.inject

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.profile.model.ProfileField
import com.weldatra.advodroid.userprofile.UserProfileEditFulltextActivity

class UserProfileEditContract : ActivityResultContract<ProfileField, ProfileField?>() {
    /**
     * Set in createIntent and updated in parseResult.
     */
    lateinit var inField: ProfileField

    override fun createIntent(context: Context, field: ProfileField): Intent {
        inField = field

        val intent = Intent(context, UserProfileEditFulltextActivity::class.java).apply {
            putExtra("user_field", field)
            putExtra("use_slide_animations", true)
        }

        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ProfileField? {
        var out: ProfileField? = null

        // Any result other than RESULT_OK returns null and leaves inField untouched.
        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives null here, and the input field's value is then set
            // to null.
            out = intent?.getSerializableExtra("user_field") as ProfileField?

            //Update the input field with the returned value
            inField.setValue(out?.rawValue)
            inField.notifyChange()
        }
        return out
    }
}
