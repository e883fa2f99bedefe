package app.submitcontent.channels

import android.widget.CheckedTextView
import app.explore.model.ChannelItem

/** Receives the tapped row, which still shows the state before the tap. */
interface ChannelClickListener {
    fun onChannelClick(v: CheckedTextView, model: ChannelItem)
}
