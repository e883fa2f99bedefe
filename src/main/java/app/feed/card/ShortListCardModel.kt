/*
 * Backs a profile card that previews up to DEFAULT_AMOUNT_SHOWED_ITEMS feed items of one kind,
 * such as bookmarks, recent activity, posts or drafts, as rows inflated into a plain ViewGroup.
 * Setting shortListCards records the full item count in feedItemCount and copies the first items
 * into the observable mShortlistCardModels. The setEntries binding adapter attaches an
 * EntryListener to an observable list and rebuilds the rows. That listener then mirrors later list
 * changes into child views, inflating each row through bindLayout. The other companion functions
 * pick the title, icon and empty view for the kind and build label strings from a Feed item.
 */
package app.feed.card

import timber.log.Timber
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.ObservableList
import androidx.databinding.ObservableArrayList
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.FeedConstants
import app.FeedConstants.Kind
import app.userprofile.cards.base.ProfileCardViewModel
import app.ui.contentlist.eventhandling.ArticleCardClickHandler
import app.util.ApiDateParser
import app.util.AvatarLoader
import app.util.ui.ViewUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.gejc.android.googleplay.R

class ShortListCardModel constructor(shortListType: FeedConstants.Kind, private val mButtonHandler: ArticleCardClickHandler?, userId: String, private val location: String?) : ProfileCardViewModel() {
    override fun getCardType(): String? = null

    init{
        // The kind and profile id are kept in inherited fields that the binding adapters below
        // read back.
        mShortLisType = shortListType
        mProfileId = userId
    }
    @JvmField
    var mShortlistCardModels = ObservableArrayList<FeedItemViewModel>()
    var shortListCards : List<FeedItemViewModel>? = null
        set(value) {
            field = value
            // The count is the full list size, not the capped preview. With 5 items, feedItemCount
            // is 5 while only 3 rows are shown.
            feedItemCount = (value?.size ?: 0)
            updateShortListCardModels(value)
        }

    var feedItemCount = 0
        set(value) {
            field = value
            // Raises binding field id 74 on every assignment.
            notifyPropertyChanged(74)
        }

    private fun updateShortListCardModels(newShortlistCards: List<FeedItemViewModel>?) {
        // Null and empty input both end with an empty preview list.
        if (newShortlistCards?.isNotEmpty() == true) {
            mShortlistCardModels.clear()
            var i = 0
            val max = newShortlistCards.size
            while (i < max) {
                // The loop copies items in order and stops at DEFAULT_AMOUNT_SHOWED_ITEMS. For 5
                // items, indexes 0 to 2 are added and the loop breaks at index 3.
                if (i < DEFAULT_AMOUNT_SHOWED_ITEMS) {
                    mShortlistCardModels.add(newShortlistCards[i])
                    i++
                } else {
                    break
                }
            }
        }else{
            mShortlistCardModels.clear()
        }

    }

    private fun resetViews(container: ViewGroup, layoutId: Int, data: List<*>?) {
        // Every child is dropped first, so each call is a full rebuild rather than an incremental
        // update.
        container.removeAllViews()
        // A layout id of 0 leaves the container empty; null data does the same.
        if (layoutId == 0) return
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (data != null) {
            for (i in data.indices) {
                val binding : ViewDataBinding = bindLayout(inflater, container,layoutId, data[i], i)
                container.addView(binding.root)
            }

        }

    }

    /**
     * Translates ObservableList change events into child-view edits on mTarget, one child per list
     * position. layoutId is mutable so that a listener already tracked on the container can be
     * reused with a new row layout.
     */
    class EntryListener constructor(val mTarget: ViewGroup, @LayoutRes private var layoutId: Int, val cardModel: ShortListCardModel?) : ObservableList.OnListChangedCallback<ObservableList<*>>() {
        fun setLayoutId(layoutId: Int) {
            this.layoutId = layoutId
        }
        override fun onChanged(observableList: ObservableList<*>) {
            // A general change does a full rebuild through the card model. With a null cardModel
            // nothing happens.
            cardModel?.resetViews(mTarget, layoutId, observableList)
        }

        override fun onItemRangeChanged(observableList: ObservableList<*>, positionStart: Int, itemCount: Int) {
            if (layoutId == 0) return
            val inflater = mTarget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Each changed position is re-inflated and swapped in at the same child index, so the
            // number of children stays the same.
            for (i in positionStart until positionStart + itemCount) {
                val binding: ViewDataBinding? = cardModel?.bindLayout(inflater, mTarget, layoutId, observableList[i], i)
                if (binding != null) {
                    binding.setVariable(50, observableList[i])
                    mTarget.removeViewAt(i)
                    mTarget.addView(binding.root, i)
                }
            }
        }

        override fun onItemRangeInserted(observableList: ObservableList<*>, positionStart: Int, itemCount: Int) {
            if (layoutId == 0) return
            val inflater = mTarget.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inserting from the last new item backwards, always at positionStart, keeps list
            // order. For 2 items at position 1, item 2 goes in at 1, then item 1 goes in at 1 and
            // pushes item 2 to 2.
            for (i in positionStart + itemCount - 1 downTo positionStart) {
                val binding = cardModel?.bindLayout(inflater, mTarget, layoutId, observableList[i],i)
                binding?.let { mTarget.addView(it.root, positionStart) }
            }
        }

        override fun onItemRangeMoved(observableList: ObservableList<*>, fromPosition: Int, toPosition: Int, itemCount: Int) {
            if (layoutId == 0) return
            // The child at fromPosition is taken again on each pass, because removing the previous
            // one shifts the next moved view into that slot.
            for (i in 0 until itemCount) {
                val view = mTarget.getChildAt(fromPosition)
                mTarget.removeViewAt(fromPosition)
                // When moving backwards, each view goes one slot further on (toPosition + i) to
                // keep the block in order. When moving forwards, each view is placed at
                // toPosition.
                val pos = if (fromPosition > toPosition) toPosition + i else toPosition
                mTarget.addView(view, pos)
            }
        }

        override fun onItemRangeRemoved(observableList: ObservableList<*>, positionStart: Int, itemCount: Int) {
            if (layoutId == 0) return
            for (i in 0 until itemCount) {
                // Children shift down after each removal, so removing at positionStart itemCount
                // times drops the whole range.
                mTarget.removeViewAt(positionStart)
            }
        }
    }

    fun bindLayout(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutId: Int, data : Any?, position: Int): ViewDataBinding {
        // The row is inflated without attaching it to the parent, so the caller can add it at the
        // index it chooses.
        val binding : ViewDataBinding= DataBindingUtil.inflate(inflater, layoutId, parent, false)
        // setVariable returns false when the layout declares no matching variable; that case is
        // only logged, and the row is still returned.
        if (!binding.setVariable(50, data)) {
            Timber.w("There is no variable 'data' in layout %s", parent.resources.getResourceEntryName(layoutId))
        }
        // Every row also gets the card's click handler and its own position.
        binding.setVariable(26, mButtonHandler)
        binding.setVariable(134,position)
        return binding
    }
    companion object {
        const val HEADER_TAG: String = "SHORT_LIST_CARD_HEADER"

        @JvmStatic
        @BindingAdapter(value = ["data", "mShortlistCardModel"], requireAll = true)
        fun <ShortListCardDataModel> setEntries(multiState: ViewGroup, oldEntries: List<ShortListCardDataModel>?, shortlistCardModel: ShortListCardModel?,
                       newEntries: List<ShortListCardDataModel>?, newCardModel: ShortListCardModel) {

            // an empty new list leaves the rows that are already shown
            if(newEntries !=null && newEntries.isEmpty()) return
            // Rows go into the dataList child of the multi-state view, and the view is switched to
            // state 0 before they are drawn.
            val container = multiState.findViewById<ViewGroup>(R.id.dataList)
            (multiState as SCMultiStateView).setViewState(0)
            // The listener is stored on the container under R.id.entryListener, so it survives
            // across bindings.
            var entryListener : EntryListener? = ListenerUtil.getListener<EntryListener>(container, R.id.entryListener)
            // The listener is detached from the old list only when a different list arrives;
            // rebinding the same instance keeps it attached.
            if (oldEntries !== newEntries && entryListener != null) {
                if (oldEntries is ObservableList<*>) {
                    @Suppress("UNCHECKED_CAST") (oldEntries as ObservableList<Any?>).removeOnListChangedCallback(entryListener as ObservableList.OnListChangedCallback<ObservableList<Any?>>)
                }
            }
            if (newEntries == null) {
                container.removeAllViews()
            } else {

                // Only observable lists get a listener. A plain list is drawn once by resetViews
                // and is not tracked afterwards.
                if (newEntries is ObservableList<*>) {

                    if (entryListener == null) {
                        entryListener = EntryListener(container, R.layout.short_list_row, newCardModel )
                        ListenerUtil.trackListener(container, entryListener, R.id.entryListener)
                    } else{
                        entryListener?.setLayoutId(R.layout.short_list_row)
                    }
                    if (oldEntries !== newEntries) {
                        // This is skipped when the same list is bound again, so the listener is
                        // never registered twice on one list.
                        @Suppress("UNCHECKED_CAST") (newEntries as ObservableList<Any?>).addOnListChangedCallback(entryListener as ObservableList.OnListChangedCallback<ObservableList<Any?>>)
                    }
                }
                // Rows are rebuilt in full on every binding with a non-empty list.
                newCardModel.resetViews(container, R.layout.short_list_row, newEntries)
            }
        }

        @JvmStatic
        @BindingAdapter("mCommonEmptyViewBinder", "mShortListType", requireAll = true)
        fun shortListEmptyState(multiState: SCMultiStateView, showEmptyState: Boolean, cardModel: ShortListCardModel) {

            if (showEmptyState) {
                val contentContext = multiState.context
                // The empty view is built once per card model; kinds with no case below leave it
                // null.
                if(cardModel.mCommonEmptyViewBinder  ==null) {
                    when (cardModel.shortListType) {
                        Kind.BOOKMARK -> {
                            cardModel.mCommonEmptyViewBinder =
                                AvatarLoader.createEmptyView(contentContext, R.drawable.empty_state_bookmark, contentContext.getString(R.string.no_bookmarks),
                                    contentContext.getString(R.string.no_bookmarks_secondary), cardModel.isCurrentUser)
                        }
                        Kind.RECENT -> {
                            cardModel.mCommonEmptyViewBinder =
                                AvatarLoader.createEmptyView(contentContext, R.drawable.empty_state_recent_activity, contentContext.getString(R.string.no_recent_activity),
                                    contentContext.getString(R.string.no_recent_activity_secondary), cardModel.isCurrentUser)
                        }
                        Kind.PUBLISHED -> {
                                cardModel.mCommonEmptyViewBinder =
                                    AvatarLoader.createEmptyView(contentContext, R.drawable.empty_state_recent_activity, contentContext.getString(R.string.no_your_posts),
                                        contentContext.getString(R.string.no_your_posts_secondary), cardModel.isCurrentUser)
                        }

                        Kind.PRIVATE_PROFILE -> {
                            cardModel.mCommonEmptyViewBinder = AvatarLoader.createEmptyView(contentContext,
                                R.drawable.profile_lock,
                                contentContext.getString(R.string.account_private),
                                "",
                                cardModel.isCurrentUser
                            )
                        }
                        else -> {}
                    } //set mCommonEmptyViewBinder

                    // A view is installed into state 2 only when one was built, so unsupported
                    // kinds change nothing.
                    if (cardModel.mCommonEmptyViewBinder != null) {
                        multiState.setViewForState(cardModel.mCommonEmptyViewBinder!!.root, 2, true)
                    }

                }else{
                    // A later call switches to state 2 only if a view was installed there.
                    if (multiState.getView(2) != null) {
                        multiState.setViewState(2)
                    }
                }
            }

        }

        @JvmStatic
        @BindingAdapter("mTitleText", "mErrorSeeAllText", "mShortListCardModel", requireAll = true)
        fun shortlistTitleInit(titleText: TextView, seeAllText: TextView, titleImage: ImageView, cardModel: ShortListCardModel) {

            // the see-all text is hidden unless there are more than DEFAULT_AMOUNT_SHOWED_ITEMS entries
            val entries = cardModel.shortListCards
            if (entries != null) {
                // This only ever hides the see-all text; showing it again is left to other code,
                // such as initSeeAllState.
                if (entries.size <= DEFAULT_AMOUNT_SHOWED_ITEMS) {
                    seeAllText.visibility = View.GONE
                }
            } else {
                seeAllText.visibility = View.GONE
            }

            val context = titleImage.context
            var titleIcon = -1
            // 0 means no override color; only BOOKMARK sets one.
            var fontColor = 0
            var titleText_ = -1


            when (cardModel.shortListType) {
                Kind.BOOKMARK -> {
                    titleIcon = R.drawable.bookmark_on
                    titleText_ = R.string.recent_bookmarks
                    fontColor = R.color.black_70_fade
                }
                Kind.RECENT -> {
                    titleIcon = R.drawable.ic_recent_activity
                    titleText_ = R.string.recent_activity
                }
                Kind.PUBLISHED -> {
                    titleIcon = R.drawable.ic_send
                    titleText_ = R.string.your_posts
                }
                Kind.PENDING -> {
                    titleIcon = R.drawable.ic_hourglass_empty
                    titleText_ = R.string.in_review
                }
                Kind.ARCHIVED -> {
                    titleIcon = R.drawable.ic_archived
                    titleText_ = R.string.archived
                }
                Kind.SCHEDULED -> {
                    titleIcon = R.drawable.ic_calendar
                    titleText_ = R.string.scheduled
                }
                Kind.DRAFT -> {
                    titleIcon = R.drawable.ic_draft
                    titleText_ = R.string.drafts
                }
                Kind.DRAFT_IN_PROGRESS -> {
                    titleIcon = R.drawable.ic_draft
                    titleText_ = R.string.drafts
                }
                else -> {}
            }

            if (titleIcon > 0) {
                val d = ContextCompat.getDrawable(context, titleIcon)
                // Kinds without a fontColor fall back to shortlist_title_color. BOOKMARK is tinted
                // black_70_fade instead.
                val w = ViewUtils.tintDrawable(d, ContextCompat.getColor(context, fontColor.takeIf { it != 0 } ?: R.color.shortlist_title_color))
                titleImage.setImageDrawable(w)
            } else {
                // Kinds with no icon case, marked by -1, clear the image so that a recycled view
                // shows no stale icon.
                titleImage.setImageDrawable(null)
            }

            if (titleText_ > 0) {
                titleText.setText(titleText_)
            } else {
                // Kinds with no title case get an empty title.
                titleText.setText("")
            }
        }


        /**
         * Returns an empty string unless the item's publicationState equals "published". Otherwise
         * it returns the formatted publish date, prefixed with a bullet separator when
         * lastLabelString is non-blank, so it can be appended to an existing label.
         */
        fun buildPublishedLabel(feedItem: Feed, lastLabelString: String?): String {
            val label = StringBuilder()
            val attributes = feedItem.attributes
            return if (attributes != null &&
                "published".contentEquals(feedItem.attributes.publicationState)
            ) {
                if (lastLabelString != null && !lastLabelString.isBlank()) {
                    label.append(" \u2022 ")
                }
                label.append(ApiDateParser.formatPublishedAt(WeldaTraApplication.getInstance(), feedItem.publishedAt))
                label.toString()
            } else {
                ""
            }
        }

        @JvmStatic
        fun initSeeAllState(seeAll: TextView, cardModel: ShortListCardModel?, feedItemCount: Int) {
            // With no items the text is made INVISIBLE rather than GONE, so it keeps its layout
            // space.
            if (feedItemCount > 0) {
                seeAll.visibility = View.VISIBLE

            } else {
                seeAll.visibility = View.INVISIBLE
            }
        }




        /**
         * One named channel gives that name. More than one gives a count string, so 3 channels
         * format n_topics_title or n_channels_title with 3, depending on the topics setting. No
         * channels, or a single channel without a name, give an empty string.
         */
        fun buildChannelsLabel(feedItem: Feed): String? {
            var channelsLabelString: String? = ""
            val channelsInfo = feedItem.attributes.contentChannelInfo

            if (channelsInfo.size == 1 && channelsInfo[0]?.name != null) {
                channelsLabelString = channelsInfo[0]?.name
            } else if (channelsInfo.size > 1) {
                channelsLabelString = WeldaTraApplication.getInstance().resources.getString(
                    if (CacheManager.getInstance().getProgramSettings().isTopicsEnabled()) R.string.n_topics_title else R.string.n_channels_title,
                    channelsInfo.size)
            }
            return channelsLabelString
        }
        const val DEFAULT_AMOUNT_SHOWED_ITEMS = 3
    }

    /**
     * Rebuilds the visible preview from the stored list without touching feedItemCount. With no
     * stored list, only the count is reset to 0 and mShortlistCardModels is left as it is.
     */
    fun initializeShortListCardData(){
        if (shortListCards != null) {
            mShortlistCardModels.clear()
            updateShortListCardModels(shortListCards)
        } else {
            feedItemCount = 0
        }
    }
}
