package com.weldatra.advodroid.preferences

import android.os.Bundle
import app.base.BaseActivity
import app.menu.AppSettingsFragment

/** The app settings screen: hosts [AppSettingsFragment], opened from the menu's settings item. */
class SCPreferencesFragmentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AppSettingsFragment()).commit()
        }
    }
}
