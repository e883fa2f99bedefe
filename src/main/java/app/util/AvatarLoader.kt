package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.FeedConstants
import app.SessionUtils
import app.core.main.databinding.CommonMultiStateEmptyViewBinding
import app.image.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.gejc.android.googleplay.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Avatars, the shared empty-state view, and the small checks that go with them. */
object AvatarLoader {

    /** Empty state with a title, a message shown only on the user's own lists, and no button. */
    @JvmStatic
    fun createEmptyView(context: Context, imageRes: Int, title: String?, message: String?, isCurrentUser: Boolean): CommonMultiStateEmptyViewBinding {
        return inflateEmptyState(context, imageRes, title, if (isCurrentUser) message else null, null)
    }

    /** As createEmptyView, with an action button on the user's own lists. */
    @JvmStatic
    fun createEmptyViewWithAction(context: Context, imageRes: Int, title: String?, message: String?, actionText: String?,
                                  isCurrentUser: Boolean): CommonMultiStateEmptyViewBinding {
        return inflateEmptyState(context, imageRes, title, if (isCurrentUser) message else null, if (isCurrentUser) actionText else null)
    }

    /** Empty state of a list screen; link is the key from buildUrl, kept on the root's tag. */
    @JvmStatic
    fun createEmptyState(context: Context?, imageRes: Int, title: String?, message: String?, link: String?): CommonMultiStateEmptyViewBinding {
        val binding = inflateEmptyState(context!!, imageRes, title, message, null)
        binding.root.setTag(R.id.empty_button, link)
        return binding
    }

    /** Guest landing: title, message and a join button in the view's empty state (2). */
    @JvmStatic
    fun showGuestLanding(multiState: SCMultiStateView, titleRes: Int, messageRes: Int, imageRes: Int, buttonText: String?,
                         action: FeedConstants.ActionType?) {
        val context = multiState.context
        val binding = inflateEmptyState(context, imageRes, context.getString(titleRes), context.getString(messageRes), buttonText)
        binding.emptyButton.tag = action
        multiState.setViewForState(binding.root, 2, true)
    }

    /** The key an empty state of userId's lists links to; a blank id has none. */
    @JvmStatic
    fun buildUrl(userId: String?, context: Context?): String? {
        return if (userId.isNullOrBlank()) null else userId
    }

    @JvmStatic
    fun isCurrentUser(userId: String?, context: Context?): Boolean {
        return userId != null && userId == SessionUtils.currentUserId(context)
    }

    /** The avatar's image, or nothing when it has no URL. */
    @JvmStatic
    fun bind(imageView: ImageView, avatar: AvatarInfo?) {
        loadAvatar(imageView, avatar, null)
    }

    /** A picked image (uri) wins over the stored avatar. */
    @JvmStatic
    fun loadAvatar(imageView: ImageView, avatar: AvatarInfo?, uri: String?) {
        val url = if (!uri.isNullOrBlank()) uri else avatar?.url
        if (url.isNullOrBlank()) {
            imageView.setImageDrawable(null)
        } else {
            ImageLoader.load(imageView.context, url).apply(RequestOptions.circleCropTransform()).into(imageView)
        }
    }

    /** date in format, or null when either is missing or they don't match. */
    @JvmStatic
    fun parseDate(date: String?, format: String?): Date? {
        if (date == null || format == null) return null
        return try {
            SimpleDateFormat(format, Locale.getDefault()).parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    // profile
    /** A field's value as the edit screen shows it. */
    @JvmField
    val fieldFormatter = FieldFormatter()

    class FieldFormatter {
        fun format(field: app.profile.model.ProfileField): Any = field.rawValue.orEmpty()
    }

    /** The profile's settings: the app settings screen. */
    @JvmStatic
    fun openSettings(context: Context) {
        context.startActivity(android.content.Intent(context, com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity::class.java))
    }

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    /** Same size and pairwise equal by comparator; two nulls are equal. */
    @JvmStatic
    fun <T> listsEqual(a: List<T>?, b: List<T>?, comparator: (T, T) -> Boolean): Boolean {
        if (a == null || b == null) return a == null && b == null
        if (a.size != b.size) return false
        return a.indices.all { comparator(a[it], b[it]) }
    }

    /** links: whether the program has a feature on; comments and sharing follow its settings, the likes list its flag. */
    @JvmStatic
    fun isEnabled(feature: FeedConstants.Feature): Boolean {
        val cache = com.weldatra.advodroid.cache.CacheManager.getInstance()
        return when (feature) {
            FeedConstants.Feature.COMMENTS -> cache.programSettings.commentsAllowed
            FeedConstants.Feature.SHARE -> cache.programSettings.sharableByDefault
            FeedConstants.Feature.LIKES_LIST -> cache.isFeatureEnabled("likes_list")
            else -> true
        }
    }

    /** links: the name a likes list shows for a reaction; its first word when firstNameOnly. */
    @JvmStatic
    fun getDisplayName(reaction: com.weldatra.advodroid.api.model.ReactionsResponse.Reaction, firstNameOnly: Boolean): String? =
        if (firstNameOnly) reaction.name?.substringBefore(' ') else reaction.name

    private fun inflateEmptyState(context: Context, imageRes: Int, title: String?, message: String?, buttonText: String?): CommonMultiStateEmptyViewBinding {
        val binding: CommonMultiStateEmptyViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_multi_state_empty_view, null, false)
        binding.emptyImage.setImageResource(imageRes)
        binding.emptyTitle.text = title
        binding.emptyMessage.text = message
        binding.emptyMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.emptyButton.text = buttonText
        binding.emptyButton.visibility = if (buttonText == null) View.GONE else View.VISIBLE
        return binding
    }
}
