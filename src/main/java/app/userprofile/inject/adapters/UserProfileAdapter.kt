/*
 * Builds the item list of a user profile page from card models: a recent-activity short list, a
 * following carousel and a private-profile card. Each card is created lazily, at most once, and
 * added to the base list. The bind methods fill a card with data or mark it empty.
 * showPrivateProfile takes the first two cards out of the list and shows the private card.
 * bindItem passes the position and both handlers into every row's data binding. Dependencies are
 * field-injected from the app component in init.
 */
package app.userprofile.inject.adapters

import android.app.Activity
import app.feed.card.ConnectionsCardModel
import app.feed.card.FeedItemViewModel
import app.feed.card.GroupCard
import app.feed.card.ShortListCardModel
import app.FeedConstants
import app.base.adapter.BaseListAdapter
import app.base.adapter.holder.BindingViewHolder
import app.mobile.core.ui.carousel.model.CarouselCardItem
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.userprofile.inject.ProfileActionHandler
import app.util.AvatarLoader
import app.queue.EventQueue
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.gejc.android.googleplay.R
import javax.inject.Inject

class UserProfileAdapter(private val userId:String, private val buttonHandler: ArticleCardClickHandler, activity: Activity?, private val profileActionHandler: ProfileActionHandler?) : BaseListAdapter<Any>() {

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var sessionState: EventQueue

    private var recentActivityCard: ShortListCardModel? = null
    private var followingCarousel: ConnectionsCardModel? = null
    private var privateProfileCard: ShortListCardModel? = null

    /**
     * Injection runs in init, so the lateinit fields are filled before any other method can use
     * them.
     */
    init {
        WeldaTraApplication.getAppComponent().inject(this)
    }


    /**
     * The layout is picked by model type, and unknown types map to 0.
     */
    override fun getLayoutIdForPosition(position: Int): Int {
        return when(getItemAt(position)) {

            is ShortListCardModel -> R.layout.user_profile_shortlist_card

            is ConnectionsCardModel -> R.layout.user_profile_carousel_card

            is GroupCard -> R.layout.user_profile_group_info_shortlist_card

            else -> 0
        }
    }

    /**
     * After the base binding runs, three binding variables are set on each row: its position, the
     * profile action handler and the button handler.
     */
    override fun bindItem(holder: BindingViewHolder<*>, position: Int, payloads: List<*>?) {
        super.bindItem(holder, position, payloads)

        holder.binding.setVariable(134, position)
        holder.binding.setVariable(137, profileActionHandler)

        holder.binding.setVariable(26, buttonHandler)
    }

    /**
     * The card is created on the first call. A non-empty list replaces its items, while an empty
     * list switches it to the empty state with no items.
     */
    fun bindRecentActivity(recentActivityItems: MutableList<FeedItemViewModel>) {
        if(recentActivityCard == null) {
            createRecentActivityCard()
        }

        if(recentActivityItems.isNotEmpty()) {
            recentActivityCard?.showEmptyState = false

            recentActivityCard?.shortListCards = recentActivityItems
        }
        else {
            showRecentEmptyState()
        }
    }

    /**
     * Returns false when the base list itself is null.
     */
    fun containsItem(item:Any?):Boolean{
        return items?.contains(item) ?: false
    }

    private fun showRecentEmptyState() {
        recentActivityCard?.showEmptyState = true
        recentActivityCard?.shortListCards = null
    }

    /**
     * The card uses the RECENT kind and wraps buttonHandler in a new ArticleCardClickHandler
     * tagged with that kind. It is marked with AvatarLoader.isCurrentUser's answer for userId
     * before it is added.
     */
    private fun createRecentActivityCard() {
        if(recentActivityCard != null){
            return
        }

        val typeRecentActivity = FeedConstants.Kind.RECENT
        recentActivityCard = ShortListCardModel(typeRecentActivity,
            ArticleCardClickHandler(buttonHandler, typeRecentActivity), userId, "recent_activity")
        recentActivityCard?.let {
            it.setIsCurrentUser(AvatarLoader.isCurrentUser(userId, WeldaTraApplication.getInstance()))
            addItem(it)
        }

    }

    /**
     * The non-null assertion requires the carousel to exist already, as bindFollowing ensures, or
     * this call throws.
     */
    fun showFollowingEmptyState(){
        followingCarousel!!.showEmptyState = true
    }

    private fun createFollowingCarousel(){
        if(followingCarousel != null){
            return
        }

        followingCarousel = ConnectionsCardModel(FeedConstants.Kind.FOLLOWING)
        followingCarousel?.let {
            it.setIsCurrentUser(AvatarLoader.isCurrentUser(userId, WeldaTraApplication.getInstance()))
            addItem(it)
        }
    }

    /**
     * Non-empty models clear the empty state, stop the loading animation, and set the entries and
     * profileId. Empty models show the empty state.
     */
    fun bindFollowing(models: List<CarouselCardItem>, profileId: String?) {
        if(followingCarousel == null) {
            createFollowingCarousel()
        }

        if(models.isNotEmpty()) {
            followingCarousel?.showEmptyState = false
            followingCarousel?.stopLoadingAnimation = true

            followingCarousel?.entries = models
            followingCarousel?.let {
                it.profileId = profileId
            }

        }
        else {
            showFollowingEmptyState()
        }
    }

    /**
     * The recent and following models are removed from the list but their references are kept.
     * Because the create methods return early for existing cards, they are not added back
     * automatically. The private card is built once, and on later calls it is only re-added if it
     * has left the list.
     */
    fun showPrivateProfile(){
        //Remove the follwoing carousel if we have it
        followingCarousel?.let {
            removeItem(it)
            recentActivityCard?.shortListCards = null
        }



        //Remove the recent recentActivityCard if we have it
        recentActivityCard?.let {
            removeItem(it)
            it.shortListCards = null
        }

        //Don't create it twice
        if(privateProfileCard == null) {

            // The private card has no click handler and a null last argument. It is added first
            // and then set to stop loading and show its empty state.
            privateProfileCard = ShortListCardModel(FeedConstants.Kind.PRIVATE_PROFILE, null, userId, null)
            privateProfileCard?.let {
                addItem(it)
                it.stopLoadingAnimation = true
                it.showEmptyState = true
            }
        }
        else {
            //Add it back if it is no longer in the list
            privateProfileCard?.let {
                if (!containsItem(it)) {
                    addItem(it)
                }
            }
        }
    }

}
