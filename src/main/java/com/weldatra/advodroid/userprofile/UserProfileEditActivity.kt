/*
 * Puts a fresh EditProfileFragment into edit_container on first creation, then sends the save
 * button and the back key to whichever editor fragment is there. That fragment does the
 * validation, the submission and the discard prompt.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.listener.EditProfileFragment
import app.userprofile.inject.UserProfileEditHiltBase
import com.weldatra.gejc.android.googleplay.R

/** Hosts the profile editor; its save button submits the edits, back asks before dropping them. */
class UserProfileEditActivity : UserProfileEditHiltBase() {

    override fun getLayoutResId() = R.layout.activity_user_profile_edit

    private val editor get() = supportFragmentManager.findFragmentById(R.id.edit_container) as EditProfileFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // This runs only on a first start. After recreation the manager restores the earlier
            // fragment with its edits, and replacing it would lose them.
            supportFragmentManager.beginTransaction().replace(R.id.edit_container, EditProfileFragment.create()).commitNow()
        }
        findViewById<android.view.View>(R.id.save_button).setOnClickListener { editor.validateAndSubmit() }
    }

    override fun onBackPressed() {
        // A true result means the fragment took the key; only false lets the activity close
        // normally.
        if (!editor.handleDiscardOnBack()) super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, profileId: String?, isCurrentUser: Boolean): Intent =
            Intent(context, UserProfileEditActivity::class.java).putExtra("user_id", profileId)
    }
}
