package com.weldatra.advodroid.userprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.main.databinding.ActivityEditProfileAboutBinding
import app.profile.model.ProfileField
import com.weldatra.gejc.android.googleplay.R

/**
 * Edits one profile field's text in full screen. The field comes in the "user_field" extra and goes
 * back, holding the typed text as its value, with RESULT_OK when saved.
 */
class UserProfileEditFulltextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityEditProfileAboutBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_edit_profile_about)
        val field = intent.getSerializableExtra("user_field") as ProfileField?
        binding.fieldLabel.text = field?.label
        if (savedInstanceState == null) binding.fieldInput.setText(field?.rawValue)
        binding.saveButton.setOnClickListener {
            field?.setValue(binding.fieldInput.text.toString())
            setResult(Activity.RESULT_OK, Intent().putExtra("user_field", field))
            finish()
        }
    }
}
