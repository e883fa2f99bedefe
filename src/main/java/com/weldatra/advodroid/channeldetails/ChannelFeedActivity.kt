/*
 * Shows one channel's feed screen. onCreate reads the channel id from the intent and asks
 * ChannelFeedViewModel for a cached channel or a fresh load, then observes its LiveData: details
 * bind the header and host ChannelFeedFragment, the name becomes the title, and error codes close
 * the screen. AppBarLayout offsets flip a collapse flag at 71% scroll, which slides the follow
 * icon and toolbar title in or out and sets the scrim alpha in bands. The follow icon is the
 * action view of a menu item built in onPrepareOptionsMenu, while the title view and animations
 * are set in bindFeed, and onOffsetChanged relies on both.
 */
package com.weldatra.advodroid.channeldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ThemeUtils
import app.core.main.databinding.ActivityChannelFeedsBinding
import core.common.app.navigation.util.NavigationUtils
import app.userprofile.inject.UserStatus
import app.base.BaseActivity
import app.ui.binding.ChannelViewModel
import core.common.app.ui.feed.ChannelFeedFragment
import app.util.ui.ToastUtils
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.appbar.AppBarLayout
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
@DeepLink("feed/{id}")
class ChannelFeedActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Theme colour from ThemeUtils, used to tint the join icon and passed to the view model when
     * the channel state is set.
     */
    private var defaultTint = 0

    private var followMenuItem: MenuItem? = null
    /**
     * The menu item's action view. It stays null until onPrepareOptionsMenu runs, so every use
     * goes through a safe call.
     */
    private var followIcon: ImageView? = null
    private var channelId: String? = null
    private var profileId: String? = null
    private lateinit var slideUpAnimation: Animation
    private lateinit var slideDownAnimation: Animation
    private lateinit var toolbarTextView: TextView

    /**
     * When the intent carries this flag, onCreate does not read profile_id, so profileId stays
     * null for the fragment and for tracking.
     */
    private var isDeepLinkFlag: Boolean = false
    private lateinit var viewModel: ChannelFeedViewModel
    private lateinit var viewBinder: ActivityChannelFeedsBinding
    /**
     * Starts false, and onOffsetChanged inverts it at each crossing of the 71% threshold. It is
     * true after the icon and title are hidden and false after they are shown.
     */
    private var isCollapsed = false

    @Inject
    lateinit var cacheManager: CacheManager

    companion object {
        /**
         * The extra keys here are the ones onCreate reads back. A deep link supplies "id" through
         * the DeepLink route instead.
         */
        fun createIntent(context: Context, id: String?, profileId: String?): Intent {
            return Intent(context, ChannelFeedActivity::class.java).
                apply {
                    putExtra("id", id)
                    putExtra("profile_id", profileId)
                }
        }
    }

    override fun getScreenId(): Int {
        return 1100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCollapsed = false
        viewBinder = DataBindingUtil.setContentView(this@ChannelFeedActivity, R.layout.activity_channel_feeds)
        viewModel = ViewModelProvider(this).get(ChannelFeedViewModel::class.java)
        defaultTint = ThemeUtils.getThemeColor(this)

        // Observers are registered even when channelId is null, in which case no load is started
        // and nothing is emitted.
        intent?.let { intent ->
            channelId = intent.getStringExtra("id")
            isDeepLinkFlag = intent.getBooleanExtra("is_deep_link_flag", false)
            if (!isDeepLinkFlag) {
                profileId = intent.getStringExtra("profile_id")
            }
            // A channel the view model already holds is applied directly with the tint; otherwise
            // loadChannel fetches it by id.
            val channelDetails = viewModel.getChannelById(channelId)
            channelId?.let {
                if (channelDetails != null) {
                    viewModel.updateChannelState(channelDetails, it, defaultTint)
                } else {
                    viewModel.loadChannel(it, defaultTint)
                }
            }
            viewModel.getChannelDetails().observe(this) { data -> bindFeed(data) }
            viewModel.getChannelName().observe(this) { data -> title = data }
            viewModel.getErrorCode().observe(this) { error -> handleStatus(error) }
        } ?: showNotFoundAndExit()
    }

    private fun showNotFoundAndExit() {
        // The toast shows only for an active user, and its text is the topic or the channel
        // wording depending on the program settings. The screen closes either way.
        if (UserStatus.isActive(application)) {
            ToastUtils.showToast(application, if (cacheManager.getProgramSettings().isTopicsEnabled()) getString(R.string.topic_not_found) else
                getString(R.string.channel_not_found), Toast.LENGTH_LONG)
        }
        onBackPressed()
    }

    /**
     * Code 1001 and any other non-null code show the not-found toast and close. Code 1000 posts a
     * NoNetworkEvent on the default EventBus and closes without a toast. Null does nothing.
     */
    private fun handleStatus(error: Int?) {
        when (error) {
            1001 -> showNotFoundAndExit()
            1000 -> {
                EventBus.getDefault().post(NoNetworkEvent())
                onBackPressed()
            }
            null -> {
            }
            else -> showNotFoundAndExit()
        }
    }

    /**
     * Runs on every non-null emission. Each run sets the support toolbar, adds this activity as an
     * offset listener again, and replaces the body with a new ChannelFeedFragment that gets the
     * profile and channel ids.
     */
    private fun bindFeed(channelDetails: ChannelViewModel?) {
        channelDetails?.let {
            viewBinder.viewModel = it
            viewBinder.lifecycleOwner = this
            val toolbar = viewBinder.collapsingToolbar.findViewById<Toolbar>(R.id.toolbar_activity_channel)
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(true)
                setHomeButtonEnabled(true)
            }
            viewBinder.appBar.addOnOffsetChangedListener(this)
            toolbarTextView = toolbar.findViewById(R.id.tv_title) // Used for dynamic alpha changes
            val bundle = Bundle().also {
                it.putString("profile_id", profileId)
                it.putString("channel_id", channelId)
            }
            val newFragment = ChannelFeedFragment.newInstance(bundle)
            supportFragmentManager.beginTransaction()
                .replace(R.id.body, newFragment)
                .commit()
            initAnimations()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.follow_channel_menu, menu)
        return true
    }

    /**
     * Runs whenever the menu is prepared, so the follow item is hidden again each time.
     * showFollowButton makes it visible once the app bar passes the collapse threshold.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        followMenuItem = menu.findItem(R.id.follow_channel_menu_item)
        followMenuItem?.setActionView(R.layout.layout_follow_channel_menu)
        if (cacheManager.getProgramSettings().isTopicsEnabled()) {
            followMenuItem?.setTitle(R.string.follow)
        }
        followIcon = followMenuItem?.actionView as ImageView
        // The click toggles the follow state first, which flips joined on the same
        // ChannelViewModel object. When the fade ends, the icon therefore shows the new state: the
        // unjoin icon without a tint, or the join icon with defaultTint.
        followIcon?.setOnClickListener { view ->
            val fadeAnimation = AnimationUtils.loadAnimation(view.context, R.anim.fade_out)
            val channelDetails = viewModel.getChannelDetails().value as ChannelViewModel?
            channelDetails?.let { toggleFollow(it) }
            var joined = false
            var channelCount = 0
            if (channelDetails != null) {
                joined = channelDetails.joined
                channelCount = channelDetails.memberCount
            }
            followIcon?.startAnimation(fadeAnimation)
            fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    channelDetails?.let {
                        if (it.joined) {
                            followIcon?.setImageResource(R.drawable.ic_unjoin_channel)
                            followIcon?.colorFilter = null
                        } else {
                            followIcon?.setImageResource(R.drawable.ic_join_channel)
                            followIcon?.setColorFilter(defaultTint)
                        }
                    }
                }
            })
        }
        followMenuItem?.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun initAnimations() {
        // Both animations share the medium duration from resources. Slide-up overshoots and
        // slide-down eases in and out.
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_bottom)
        val duration = resources.getInteger(R.integer.animation_duration_medium).toLong()
        slideUpAnimation.duration = duration
        slideUpAnimation.setInterpolator(this, android.R.anim.overshoot_interpolator)

        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        slideDownAnimation.duration = duration
        slideDownAnimation.setInterpolator(this, android.R.anim.accelerate_decelerate_interpolator)
    }

    /**
     * Example: verticalOffset -240 with totalScrollRange 300 gives 0.8. If the flag is true, the
     * title becomes opaque and the follow button slides in. When the offset drops back below 0.71,
     * both slide out, the title turns transparent, and the icon is set invisible.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange
        val percentage = abs(verticalOffset) / scrollRange.toFloat()
        when {
            percentage >= 0.71F && isCollapsed -> {
                setToolbarTextAlpha(1.0F)
                showFollowButton()
                isCollapsed = !isCollapsed
            }
            percentage < 0.71F && !isCollapsed -> {
                hideFollowAndTitle()
                setToolbarTextAlpha(0.0F)
                followIcon?.visibility = View.INVISIBLE
                isCollapsed = !isCollapsed
            }
        }
        updateScrimAlpha(percentage)
    }

    override fun usesDefaultToolbar(): Boolean {
        return false
    }

    /**
     * The member count is parsed from the displayed text, so that text must hold a plain integer.
     * For example, "12" with joined false becomes "13". The tracking event is built from the state
     * before the toggle, and then the view model is given the new state.
     */
    private fun toggleFollow(channelDetails: ChannelViewModel) {
        val isJoined = channelDetails.joined
        val localMemberCount = viewBinder.memberCount.text.toString().toInt()
        viewBinder.memberCount.text = String.format("%d", if (!isJoined) localMemberCount + 1 else localMemberCount - 1)

        channelDetails.id?.let {
            val trackableEvent = viewModel.buildFollowTrackingEvent(profileId, screenName, it, isJoined)
            channelDetails.joined = !isJoined
            viewModel.toggleFollow(it, !isJoined)
            viewModel.trackFollowEvent(trackableEvent, it, !isJoined)
        }
    }

    /**
     * Does nothing until the menu item exists and channel details have arrived. The icon reflects
     * the current join state before the shared slide-up animation runs on both the icon and the
     * title.
     */
    private fun showFollowButton() {
        val channelDetails = viewModel.getChannelDetails().value as ChannelViewModel?
        followMenuItem?.run {
            channelDetails?.let {
                if (!it.joined) {
                    followIcon?.setImageResource(R.drawable.ic_join_channel)
                    followIcon?.setColorFilter(defaultTint)
                } else {
                    followIcon?.setImageResource(R.drawable.ic_unjoin_channel)
                    followIcon?.colorFilter = null
                }
                isVisible = true
                followIcon?.run {
                    visibility = View.VISIBLE
                    clearAnimation()
                    startAnimation(slideUpAnimation)
                }
                toolbarTextView.run {
                    clearAnimation()
                    startAnimation(slideUpAnimation)
                }
            }
        }

    }

    private fun hideFollowAndTitle() {
        followMenuItem?.let {
            followIcon?.clearAnimation()
            followIcon?.startAnimation(slideDownAnimation)
            toolbarTextView.run {
                clearAnimation()
                startAnimation(slideDownAnimation)
            }
        }
    }

    /**
     * Bands: above 0.02 and below 0.29 gives 0.07, above 0.3 and below 0.7 gives 0.05, above 0.71
     * up to 1 gives 0, and below 0.02 gives 1. Values in the gaps, such as 0.295 or 0.705, leave
     * the alpha unchanged.
     */
    private fun updateScrimAlpha(offset: Float) {
        if (offset > 0.02F && offset < 0.29F) {
            viewBinder.scrim.alpha = 0.07F
        } else if (offset > 0.3F && offset < 0.7F) {
            viewBinder.scrim.alpha = 0.05F
        } else if (offset > 0.71F && offset <= 1F) {
            viewBinder.scrim.alpha = 0.00F
        } else if (offset < 0.02) {
            viewBinder.scrim.alpha = 1.0F
        }
    }

    private fun setToolbarTextAlpha(alpha: Float) {
        toolbarTextView.alpha = alpha
    }

    override fun getScreenName(): String {
        // Falls back to the class's simple name until the channel name arrives. toggleFollow
        // passes this name into the tracking event.
        return viewModel.getChannelName().value ?: ChannelFeedActivity::class.simpleName as String
    }

    override fun onBackPressed() {
        // When this activity is the root of its task, as when opened alone through a deep link,
        // the app navigates to "menu" before the screen finishes.
        if (isTaskRoot)
            NavigationUtils.navigateTo(this@ChannelFeedActivity, "menu")
        super.onBackPressed()
    }
}
