/*
 * Backs a profile card through data binding: setProfileData takes a ProfileData and fans it out
 * into bindable properties for name, avatar, status message, pronouns, privacy and a main-info
 * group, and each setter notifies observers as its value changes. Extra groups go through
 * filterFields, which drops blank fields and keeps only groups still worth showing, into
 * visibleFields. The companion's static binding adapters turn these values into views: they render
 * a group, toggle a shimmer loader, link telephone fields, collapse long HTML text and mark a
 * verified name.
 */
package app.profile.cards

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import app.FeedConstants
import app.SessionUtils
import app.net.util.UrlUtils.decodeUrl
import app.userprofile.cards.base.ProfileCardViewModel as BaseProfileCardViewModel
import app.profile.model.ProfileData
import app.profile.model.ProfileField
import app.profile.model.ProfileGroup
import app.ui.text.ExpandableTextBuilder
import app.util.ui.ViewUtils
import app.userprofile.inject.render.ActionType
import app.userprofile.inject.render.FieldType
import app.userprofile.inject.render.GroupRenderer
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.customviews.ShimmerFrameLayout
import com.weldatra.gejc.android.googleplay.R
import org.apache.commons.lang3.StringUtils

class ProfileCardViewModel(shortListType: FeedConstants.Kind) :
    BaseProfileCardViewModel() {

    /**
     * Group types that filterFields keeps even when no fields remain; holds just the LINK action
     * type.
     */
    val linkTypes = arrayOf(ActionType.LINK.value())
    @get:Bindable
    var avatar: AvatarInfo? = null
        set(avatar) {
            field = avatar
            notifyPropertyChanged(12)
        }

        @get:Bindable
        var name: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(121)
        }

    @get:Bindable
    var isPrivate = false
        set(value) {
            field = value
            notifyPropertyChanged(136)
        }

    /**
     * Written only through setStatusMessage, which sends the change notification.
     */
    private var statusMessage: String? = null
    private var profileData: ProfileData? = null

    @get:Bindable
    var group: ProfileGroup? = null
        set(value) {
            field = value
            notifyPropertyChanged(140)
        }
    /**
     * Result of the last filterFields call; null when that call got null groups.
     */
    var visibleFields: List<ProfileGroup>? = null
        private set

    @get:Bindable
    var pronouns: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(145)
        }

    @Bindable
    fun getStatusMessage(): String? = statusMessage

    init {
        mShortLisType = shortListType
    }

    fun getProfileData(): ProfileData? = profileData

    /**
     * Stores the data, then derives each bindable property from its profile, and each assignment
     * fires its own notification. A null profile leaves name, avatar, status and pronouns null and
     * isPrivate false, yet group keeps its old value, since it is only replaced when profileFields
     * is non-null.
     */
    fun setProfileData(profileData: ProfileData?) {
        this.profileData = profileData
        notifyPropertyChanged(138)
        val profile = profileData?.profile
        name = profile?.name
        avatar = profile?.avatar
        setStatusMessage(profile?.statusMessage)
        profile?.profileFields?.let {
            group = ProfileGroup(
                link = null,
                type = null,
                iconUrl = null,
                action = null,
                fields = it,
                label = null,
                name = ActionType.MAIN_INFO.value()
            )
        }
        pronouns = profile?.pronouns

        filterFields(profileData?.groups)
        isPrivate = profile?.isPrivate == true
    }

    fun setStatusMessage(statusMessage: String?) {
        this.statusMessage = statusMessage
        notifyPropertyChanged(171)
    }


    /**
     * Keeps a group when some fields with a non-blank rawValue remain after the cut, or when its
     * type is a link type. The cut is written back with setFields, so the passed groups change
     * too. Example: a group whose fields have raw values "x" and " " keeps only the first and
     * stays; a non-link group whose only field is blank is dropped.
     */
    fun filterFields(groups: List<ProfileGroup>?) {
        visibleFields = groups?.filter {
            // fields without a raw value are not displayed
            it.setFields(it.getFields()?.filter { field -> !field.rawValue.isNullOrBlank() }?.toList())
            (it.getFields()?.isNotEmpty() ?: false) || linkTypes.contains(it.getType())
        }
    }

    /**
     * Uses commons-lang3 StringUtils.equals, which is null-safe and counts two nulls as equal.
     */
    fun isCurrentUser(context: Context): Boolean {
        return StringUtils.equals(getProfileId(), SessionUtils.currentUserId(context))
    }

    override fun getCardType(): String? = null


    companion object{
        @JvmStatic
        @BindingAdapter("profileGroup", "isEmpty", requireAll = true)
        fun bindGroup(layout: ViewGroup, group: ProfileGroup?, emptyMode: Boolean) {
            // When empty mode is on, the group is null or the renderer returns null, the layout
            // keeps whatever it already shows; otherwise the single rendered view replaces the old
            // children.
            if (!emptyMode && group != null) {
                val view = GroupRenderer().render(group, layout.context)
                view?.let {
                    layout.removeAllViews()
                    layout.addView(view)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("isLoading")
        fun bindLoading(multiState: SCMultiStateView, loading: Boolean) {
            // The !! throws if the multi-state view has no view for this state.
            val shimmerContainer =
                multiState.getView(3)!!
            val shimmerLayout = shimmerContainer.findViewById<View>(R.id.shimmerLayout)
            shimmerLayout?.also {
                // Starting also switches the state view; stopping only halts the shimmer and
                // leaves the state as it is.
                if (loading) {
                    (shimmerLayout as ShimmerFrameLayout).startShimmer()
                    multiState.viewState = 0
                }else{
                    (shimmerLayout as ShimmerFrameLayout).stopShimmer()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("displayedText")
        fun bindFieldValue(textView: TextView, field: ProfileField?) {
            field?.let {
                textView.text = it.displayedText
                // Only telephone fields are linkified: numbers matched by Patterns.PHONE get tel:
                // links, and LinkMovementMethod makes those spans respond to taps.
                if (FieldType.TELEPHONE.value() == field.type) {
                    Linkify.addLinks(
                        textView, Patterns.PHONE,
                        "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter
                    )
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("htmlContent", "maxLines")
        fun bindExpandableText(textView: TextView, htmlContent: String?, maxLines: Int) {
            // A non-positive maxLines, such as 0, falls back to 10 collapsed lines; the read more
            // and read less labels come from string resources and are drawn in blue.
            val expandableTextView = ExpandableTextBuilder()
                .setCollapsedLines(if (maxLines > 0) maxLines else 10, 1)
                .setReadMoreText(textView.context.resources.getString(R.string.read_more))
                .setReadLessText(textView.context.resources.getString(R.string.read_less))
                .setReadMoreColor(Color.BLUE)
                .setReadLessColor(Color.BLUE)
                .setAnimated(false)
                .setUnderlined(false)
                .setClickable(true)
                .build()

            expandableTextView.bind(
                textView,
                decodeUrl(
                    htmlContent?.trim(),
                    ProfileCardViewModel.javaClass.simpleName
                )
            )
        }

        @JvmStatic
        @BindingAdapter("name", "isVerified")
        fun bindName(name_tv: TextView, name: String?, isVerified: Boolean) {
            if (isVerified) {
                val checkSymbol =
                    ContextCompat.getDrawable(name_tv.context, R.drawable.login_password_editor)
                ViewUtils.tintDrawable(
                    checkSymbol,
                    ContextCompat.getColor(name_tv.context, R.color.white)
                )
                name_tv.setCompoundDrawablesWithIntrinsicBounds(
                    checkSymbol,
                    null,
                    null,
                    null
                )
            } else {
                // Clearing all compound drawables removes an icon left from an earlier verified
                // binding of the same view.
                name_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            name_tv.text = name
        }
    }
}
