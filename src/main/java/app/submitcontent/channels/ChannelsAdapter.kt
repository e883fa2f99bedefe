package app.submitcontent.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.explore.ChannelDiffCallback
import app.explore.model.ChannelItem
import com.weldatra.advodroid.submitcontent.channelselection.ChannelSelectionViewModel
import com.weldatra.gejc.android.googleplay.R

/**
 * One checkable row per channel. A row shows whether the screen's ChannelSelectionViewModel holds
 * its channel, and shows it again after each tap.
 */
class ChannelsAdapter(private val listener: ChannelClickListener) :
    ListAdapter<ChannelItem, ChannelsAdapter.Holder>(ChannelDiffCallback()) {

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    /** Every channel row can be chosen; positions are checked by the caller. */
    fun isSelectable(position: Int): Boolean = getItem(position) != null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.channel_selection_item, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val selection = ViewModelProvider(holder.row.context as ViewModelStoreOwner).get(ChannelSelectionViewModel::class.java)
        holder.row.text = item.title
        holder.row.isChecked = selection.isSelected(item)
        holder.row.setOnClickListener {
            listener.onChannelClick(holder.row, item)
            holder.row.isChecked = selection.isSelected(item)
        }
    }
}
