/*
 * Shows UserProfileFragment for the user_id extra, passing false as its second argument, inside a
 * plain FrameLayout built in code. newIntent builds the intent that carries that extra.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseActivity
import app.ui.listener.UserProfileFragment
import com.weldatra.gejc.android.googleplay.R

/** The profile of a person picked in an org chart (extra "user_id"). */
class ViewOrgChartProfileActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets R.id.root_container so the transaction below, and a fragment restored
        // later, can find it by id.
        setContentView(FrameLayout(this).apply { id = R.id.root_container })
        // Skipped on recreation, because the manager has already put the earlier fragment back.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.root_container, UserProfileFragment.newInstance(intent.getStringExtra("user_id"), false)).commit()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, userId: String?): Intent =
            Intent(context, ViewOrgChartProfileActivity::class.java).putExtra("user_id", userId)
    }
}
