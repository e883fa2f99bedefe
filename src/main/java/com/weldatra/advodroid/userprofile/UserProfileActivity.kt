/*
 * Hosts a profile fragment for a given user and draws a themed background behind it. The user id
 * and deep link flag are read from saved state when present, otherwise from the intent, and the
 * current session user is used when no id is given. The fragment is added only on first creation.
 * The background drawable is loaded off the main thread, and the subscription is disposed in
 * onDestroy. As a ToolbarHost, the activity lets the fragment supply and configure its own
 * toolbar.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.events.handlers.ProfileEventsHandler
import com.weldatra.gejc.android.googleplay.R
import app.SessionUtils
import app.ThemeUtils
import app.drawable.DrawableFactory
import app.core.common.ui.ToolbarHost
import app.userprofile.inject.UserProfileHiltBase
import app.ui.listener.UserProfileFragment as ProfileFragment
import app.util.ui.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@AndroidEntryPoint
@DeepLink
open class UserProfileActivity : UserProfileHiltBase(), ToolbarHost {

    @Inject lateinit var drawableFactory: DrawableFactory

    /**
     * Holds the background load subscription so that onDestroy can cancel it if the load is still
     * in flight.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Applies the same drawable to both the window background and the body view.
     */
    private fun applyDrawable(drawable: Drawable) {
        ThemeUtils.applyWindowBackground(this, drawable)
        val body = findViewById<View>(R.id.body)
        ViewUtils.setBackgroundDrawable(body, drawable, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val body = findViewById<View>(R.id.body)
        ProfileEventsHandler(this, body)  // init profile events handler

        // Saved state takes priority over the intent, so a recreated activity keeps the user it
        // was opened for.
        val userCode =
            if (null == savedInstanceState) intent.getStringExtra("user_id")
            else savedInstanceState.getString("user_id")

        // With no saved state and no flag in the intent, the flag defaults to false.
        val isDeepLinkFlag = savedInstanceState?.getBoolean("is_deep_link_flag")
            ?: intent.getBooleanExtra("is_deep_link_flag", false)

        // On recreation the fragment manager restores the existing fragment, so none is added
        // again.
        if (savedInstanceState == null) {
            val userId = userCode ?: SessionUtils.getUserId(this)
            val fragment = ProfileFragment.newInstance(userId, isDeepLinkFlag)
            supportFragmentManager.beginTransaction().replace(R.id.root_container, fragment).commit()
        }

        loadBackground()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()

        super.onDestroy()
    }

    /**
     * Loads on the io scheduler and delivers on the main thread; errors are swallowed, which
     * leaves the default background in place.
     */
    private fun loadBackground() {
        val disposable = drawableFactory
            .load(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ this.applyDrawable(it) }, { })
        compositeDisposable.add(disposable)
    }

    override fun configureToolbar(toolbar: Toolbar, title: String?, showBackButton: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.let { bar ->
            bar.title = title
            bar.setDisplayShowHomeEnabled(true)
            bar.setDisplayHomeAsUpEnabled(showBackButton)
            bar.setHomeButtonEnabled(showBackButton)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Uses a layout without its own toolbar; the fragment provides one through configureToolbar.
     */
    override fun getLayoutResId(): Int {
        return R.layout.base_fragment_container_no_toolbar
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?, userCode: String?): Intent {
            val i = Intent(context, UserProfileActivity::class.java)
            i.putExtra("user_id", userCode)
            return i
        }
    }
}
