/*
 * Binds channel items to explore card layouts in a list adapter. Every row uses the same card
 * layout. After the base class binds a row, the adapter also gives it the shared click handler and
 * its adapter position as data-binding variables. List updates are diffed by ChannelDiffCallback.
 */
package app.explore

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.explore.model.ChannelItem
import app.feed.adapter.FeedListAdapter
import app.base.adapter.holder.BindingViewHolder
import com.weldatra.gejc.android.googleplay.R

class ChannelCardAdapter(private val mButtonHandler: ChannelClickHandler) :
    FeedListAdapter<ChannelItem, ViewDataBinding>(DIFF_CALLBACK) {

    override fun bindViewHolderItem(
        holder: BindingViewHolder<ViewDataBinding>,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.bindViewHolderItem(holder, position, payloads)
        // variable ids from the generated data-binding BR class
        holder.binding.setVariable(26, mButtonHandler)
        holder.binding.setVariable(134, position)
    }

    override fun getItemLayoutRes(position: Int): Int = R.layout.channel_explore_card

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ChannelItem> = ChannelDiffCallback()
    }
}
