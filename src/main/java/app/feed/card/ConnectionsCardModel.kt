/*
 * Backs a profile card that shows either followed items or connections as a horizontal carousel.
 * The model holds the carousel entries and raises a binding notification whenever they are set.
 * Each of the companion's three binding adapters hands off to a bind function, which styles the
 * title, installs the empty view or fills the list. The empty view is cached on the model in
 * mCommonEmptyViewBinder, so it is built once and later bindings only switch the multi-state view
 * back to it. The list adapter is created on the first non-empty binding and is reused for later
 * item updates.
 */
package app.feed.card

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.FeedConstants.Kind
import app.analytics.Analytics
import app.carousel.CarouselCardAdapter
import app.mobile.core.ui.carousel.model.CarouselCardItem
import app.userprofile.cards.base.ProfileCardViewModel
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.util.AvatarLoader
import app.util.ui.ViewUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.gejc.android.googleplay.R

class ConnectionsCardModel constructor(shortListType: Kind) : ProfileCardViewModel() {
    override fun getCardType(): String? = null

    /**
     * The constructor kind is stored in the inherited mShortLisType field.
     */
    init{
        mShortLisType = shortListType
    }

    var entries: List<CarouselCardItem>? = null
        set(entries_) {
            field = entries_
            // Raises binding field id 30 on every assignment, even when the same list is set
            // again, because the setter makes no equality check.
            notifyPropertyChanged(30)
        }
    /**
     * True for every kind except FOLLOWING, so CONNECTIONS also counts as not following.
     */
    val isNotFollowing: Boolean
        get() = shortListType != Kind.FOLLOWING


    companion object Companion {
        @JvmStatic
        @BindingAdapter("titleImage", "mShortListCardModel", requireAll = true)
        fun initTitle(titleText : TextView, titleImage: ImageView, mShortListCardModel: ConnectionsCardModel) {
            Companion.bindTitle(titleText, titleImage, mShortListCardModel)
        }

        @JvmStatic
        @BindingAdapter("mCommonEmptyViewBinder", "mShortListType", requireAll = true)
        fun showEmptyState(multiStateView: SCMultiStateView, showEmptyState: Boolean, mShortListCardModel: ConnectionsCardModel) {
            Companion.bindEmptyState(multiStateView, showEmptyState, mShortListCardModel)
        }

        @JvmStatic
        @BindingAdapter(value = ["entries", "mShortListType", "mChannelIdCarouselScroll", "mButtonHandler"], requireAll = true)
        fun setupList(recyclerView: RecyclerView, entries: List<CarouselCardItem>?, type: Kind?, channelId: String?, button: ArticleCardClickHandler?) {
            Companion.bindList(recyclerView, entries, type, channelId, button)
        }

        fun bindTitle(titleText: TextView, titleImage: ImageView, cardModel: ConnectionsCardModel) {
            // While the card shows its empty state nothing is touched, so the title keeps whatever
            // it showed before.
            if (!cardModel.mShowEmptyState) {
                val context = titleImage.context
                // -1 means no icon. Kinds other than FOLLOWING and CONNECTIONS keep it, and the
                // titleIcon > 0 check then skips loading a drawable.
                var titleIcon = -1
                when (cardModel.shortListType) {
                    Kind.FOLLOWING -> {
                        titleIcon = R.drawable.ic_following
                        // The FOLLOWING title switches to the topics wording when the program
                        // settings have topics enabled; the setting is read again on each binding.
                        titleText.setText(if(CacheManager.getInstance().getProgramSettings().isTopicsEnabled()) R.string.following_topics else R.string.following)
                    }
                    Kind.CONNECTIONS -> {
                        titleIcon = R.drawable.ic_connections
                        titleText.setText(R.string.connections)
                    }
                    else -> {}
                }
                if (titleIcon > 0) {
                    val d = ContextCompat.getDrawable(context, titleIcon)
                    // The icon is tinted with the shared shortlist title color before it is shown.
                    val w = ViewUtils.tintDrawable(d, ContextCompat.getColor(context, R.color.shortlist_title_color))
                    titleImage.setImageDrawable(w)
                }
            }
        }

        fun bindEmptyState(
            multiState: SCMultiStateView,
            showEmptyState: Boolean,
            cardModel: ConnectionsCardModel
        ) {
            // When showEmptyState is false nothing changes here, so the multi-state view stays in
            // its current state.
            if(showEmptyState) {
                // The empty view is built only once per model and kept in mCommonEmptyViewBinder;
                // later bindings reuse it.
                if ( cardModel.mCommonEmptyViewBinder == null) {
                    if(cardModel.shortListType == Kind.CONNECTIONS) {
                        // CONNECTIONS gets a plain empty view with the coming-soon text, and
                        // isCurrentUser is passed through to the view builder.
                        cardModel.mCommonEmptyViewBinder =
                            AvatarLoader.createEmptyView(multiState.context, R.drawable.empty_state_connections, WeldaTraApplication.getInstance().getString(R.string.coming_soon),
                                WeldaTraApplication.getInstance().getString(R.string.no_connections_secondary),cardModel.isCurrentUser)
                    }else if(cardModel.shortListType == Kind.FOLLOWING){
                        val context: Context = WeldaTraApplication.getInstance()
                        // FOLLOWING gets an empty view with an action button, and both of its
                        // texts follow the topics setting.
                        cardModel.mCommonEmptyViewBinder =
                            AvatarLoader.createEmptyViewWithAction(multiState.context, R.drawable.channels_empty,
                                if (CacheManager.getInstance().getProgramSettings().isTopicsEnabled()) context.getString(R.string.no_following_topics)
                                else context.getString(R.string.no_following),
                                if (CacheManager.getInstance().getProgramSettings().isTopicsEnabled()) context.getString(R.string.no_following_secondary_topics)
                                else context.getString(R.string.no_following_secondary),
                                context.getString(R.string.no_following_promotion_action),
                                cardModel.isCurrentUser)
                    }
                    //set mCommonEmptyViewBinder
                    multiState.setViewForState(cardModel.mCommonEmptyViewBinder!!.root, 2, true)

                } else {
                    // The view already exists, so this only switches to state 2, where the first
                    // pass installed it.
                    multiState.setViewState(2)
                }
            }
        }

        fun bindList(
            recyclerView: RecyclerView,
            entries: List<CarouselCardItem>?,
            type: Kind?,
            channelId: String?, buttonHandler:ArticleCardClickHandler?
        ) {
            // Null or empty entries return early, which leaves any rows already in the
            // RecyclerView.
            if(entries?.isNotEmpty() != true) return
            val context: Context = recyclerView.context
            // An adapter already on the RecyclerView is reused, so the setup below runs only on
            // the first non-empty binding.
            var adapter = recyclerView.adapter as CarouselCardAdapter?
            if (adapter == null) {
                val isRow = true
                val isScrollEnable = true
                adapter = CarouselCardAdapter(channelId, null, isRow, isScrollEnable, type, Analytics.forChannel(channelId),buttonHandler)

                val drawable = ContextCompat.getDrawable(context, R.drawable.item_divider)
                val itemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
                if (drawable != null) {
                    // mutate() gives this drawable its own state, so tinting it does not change
                    // other users of the same divider resource.
                    ViewUtils.tintDrawable(drawable.mutate(), ContextCompat.getColor(recyclerView.context, R.color.list_row_background))


                    itemDecoration.setDrawable(drawable)
                    recyclerView.addItemDecoration(itemDecoration)
                    recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    recyclerView.adapter = adapter
                }
            }



            // The entries are pushed to the adapter on every non-empty call, whether the adapter
            // was just created or reused.
            adapter?.setItems(entries)
        }
    }


}
