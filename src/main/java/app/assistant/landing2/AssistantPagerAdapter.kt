/*
 * Keeps an ordered list of page fragments for a ViewPager through FragmentStatePagerAdapter. The
 * landing fragment clears and refills the list, then calls notifyDataSetChanged. Positions are
 * list indices, and getItemPosition maps a fragment back to its index for badges and tracking.
 */
package app.assistant.landing2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.selection.AssistantFragmentListener

class AssistantPagerAdapter(fragmental: FragmentManager) : FragmentStatePagerAdapter(fragmental) {

    val fragmentManager = fragmental
    val fragments = mutableListOf<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Matches by identity-equal fragment; returns POSITION_NONE when the fragment is not in the list.
        val index = fragments.indexOfFirst { it == `object` }
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    /**
     * Replaces the list entry with the fragment actually attached, which may be one the manager
     * restored, so identity lookups match the live page.
     */
    override fun instantiateItem(container: ViewGroup, i: Int): Any {
        val fragment = super.instantiateItem(container, i) as Fragment
        fragments[i] = fragment
        return fragment
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(i: Int): CharSequence {
        return ""
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun clearFragments() {
        fragments.clear()
    }

    /**
     * Each page must implement AssistantFragmentListener; otherwise this throws
     * ClassCastException.
     */
    fun notifyTabSelected(position: Int, selected: Boolean) {
        if (getItem(position) !is AssistantFragmentListener) {
            throw ClassCastException("Hosting activity must implement OnFragmentSelectionInterface")
        }
        (getItem(position) as AssistantFragmentListener).onFragmentSelected(selected)
    }
}
