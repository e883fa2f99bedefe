/*
 * Callback for a tap on a channel card, receiving the tapped view and its item.
 */
package app.explore

import android.view.View
import app.explore.model.ChannelItem

interface ChannelClickHandler {
    fun onChannelClick(view: View, item: ChannelItem)
}
