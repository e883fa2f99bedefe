/*
 * Supplies a fragment pager with one page per filter title, creating each page fragment on demand
 * from an argument bundle. The list of titles sets the page count, the tab labels and the filter
 * of each page, so its order is the tab order. For each tab, the page's title is turned into a
 * filter type, and the bundle built for it carries that filter, the content list type, a fixed
 * feed card name, the feed type, the tab index and the user id. Pages are only built for bookmark
 * lists.
 */
package app.reactions.feed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R
import app.FeedConstants
import app.hilt.fragment.BookmarkFragment
import org.apache.commons.lang3.StringUtils

class FilterPagerAdapter(
    fm: FragmentManager,
    private val mFilterTitles: List<String>,
    pager: ViewPager?,
    private val mContentListType: FeedConstants.ContentListType,
    private val userId: String?
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = mFilterTitles.size

    override fun getPageTitle(position: Int): CharSequence = mFilterTitles[position]

    // Only bookmark lists have a page fragment; any other type fails here.
    override fun getItem(i: Int): Fragment =
        when (mContentListType) {
             FeedConstants.ContentListType.BOOKMARK ->
                 BookmarkFragment.newInstance(buildArguments(i))
             else -> null
        }!!

    /**
     * StringUtils.equals tolerates null, and the unread text is read from resources on each call.
     * A title equal to the text of R.string.unread gives UNREAD; every other title, including
     * null, gives ALL.
     */
    private fun filterTypeFor(title: String): FeedConstants.FilterType {
        return when {
            StringUtils.equals(title, WeldaTraApplication.getInstance().getString(R.string.unread)) ->
                FeedConstants.FilterType.UNREAD
            else -> FeedConstants.FilterType.ALL
        }
    }

    /**
     * The string keys are what the page fragment reads back. A tab index outside the title list
     * throws IndexOutOfBoundsException at the lookup below.
     */
    private fun buildArguments(tabIndex: Int): Bundle {
        val bundle = Bundle()
        val selectedFilter = mFilterTitles[tabIndex]
        bundle.putSerializable(
            "filter_type",
            filterTypeFor(selectedFilter)
        )
        bundle.putSerializable(
            "content_list_type",
            mContentListType
        )
        bundle.putString(
            "feed_card",
            "bookmarks"
        )
        bundle.putSerializable(
            "feed_type",
            FeedConstants.FeedType.CONTENT_LIST
        )
        // The tab index is stored as given, so the first page gets 0.
        bundle.putInt("current_tab", tabIndex)
        // userId may be null; it is stored as a null string in that case.
        bundle.putString(
            "user_id",
            userId
        )
        return bundle
    }
}
