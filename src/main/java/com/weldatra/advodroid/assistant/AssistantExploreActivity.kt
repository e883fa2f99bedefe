package com.weldatra.advodroid.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R

import app.FeedConstants.CacheReset
import app.base.BaseActivity
import app.assistant.search.AllTlcLinksFragment
import d.t.a.assistant.explore.AssistantExploreFragment
import app.analytics.Analytics

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

@DeepLink
@AndroidEntryPoint
class AssistantExploreActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_assistant_explore

    companion object {
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle?) =
                Intent(context, AssistantExploreActivity::class.java).apply {
                    bundle?.let { putExtras(it) }
                }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        // A name outside CacheReset, like a missing extra, gives null, which shows the explore
        // list.
        val type =
                intent?.extras?.getString("assistant_list_type")?.let { name -> CacheReset.values().firstOrNull { it.name == name } }
        showListFragment(type)
    }

    private fun showListFragment(serializable: Serializable?) {
        // Only TLC shows the link list, with the "id" extra ("" when absent, null without extras).
        // Any other type, or null, shows explore: the extras' endpoint, else the
        // bootstrap's services and quick actions, as the landing's Explore tab lists them.
        val (title, fragment) = if (serializable == CacheReset.TLC) {
            Pair(getString(R.string.tlc_list_title), AllTlcLinksFragment.newInstance(intent.extras?.getString("id", "")))
        } else {
            val assistant = WeldaTraApplication.getComponent().assistantViewModel()
            Pair(getString(R.string.tab_explore), intent.extras?.takeIf { it.getString("endpoint") != null }
                    ?.let { extras -> AssistantExploreFragment().apply { arguments = extras } }
                    ?: AssistantExploreFragment.newInstance(assistant.getBootstrapEndpoint("services"), assistant.getBootstrapEndpoint("quick_actions")))
        }

        setToolbarTitle(title)
        supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.root_container, fragment)
                .commit()
    }

    /**
     * The list fragment is the only back stack entry. Backing out of it finishes the activity
     * instead of leaving an empty container.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            Analytics.trackEvent("ADV:AssistantSearch:AllCommands:cancel")
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
