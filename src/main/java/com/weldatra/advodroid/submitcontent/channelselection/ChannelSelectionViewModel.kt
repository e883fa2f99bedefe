package com.weldatra.advodroid.submitcontent.channelselection

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.SessionUtils
import app.core.base.channels.ChannelManager
import app.explore.mapper.ChannelItemFactory
import app.explore.model.ChannelItem
import app.meldalix.SubmitContentType
import app.util.ui.ToastUtils
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.gejc.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The channels a post can go to (those ChannelManager has loaded for the submission screen), the
 * ids chosen, at most MAX_SELECTED, and the list shown for the search text.
 */
@HiltViewModel
class ChannelSelectionViewModel @Inject constructor(private val channelManager: ChannelManager) : ViewModel() {

    private val selectedIds = LinkedHashSet<String>()
    private var allChannels: List<ChannelItem> = emptyList()
    private val channelsLiveData = MutableLiveData<List<ChannelItem>>()
    val channels: LiveData<List<ChannelItem>> get() = channelsLiveData

    /** Every content type lists the same channels. */
    fun loadChannels(model: SubmissionPublishChannelsModel, contentType: SubmitContentType) {
        model.channelIds?.let { selectedIds.addAll(it) }
        allChannels = channelManager.channels.mapIndexedNotNull { position, channel ->
            ChannelItemFactory.createItem(channel, "channel_selection", position.toString(), SessionUtils.getProfileId() ?: "")
        }
        channelsLiveData.value = allChannels
    }

    /** Channels whose name holds the query, ignoring case; a blank query lists them all. */
    fun search(query: String) {
        channelsLiveData.value = if (query.isBlank()) allChannels
        else allChannels.filter { it.title?.contains(query.trim(), ignoreCase = true) == true }
    }

    fun isSelected(item: ChannelItem) = selectedIds.contains(item.channelId)

    /** False, changing nothing, when selecting would go past MAX_SELECTED. */
    fun toggleChannel(item: ChannelItem, selected: Boolean): Boolean {
        if (!selected) {
            selectedIds.remove(item.channelId)
            return true
        }
        if (selectedIds.size >= MAX_SELECTED) return false
        selectedIds.add(item.channelId)
        return true
    }

    fun getSelection() = SubmissionPublishChannelsModel(selectedIds.toList())

    fun showLimitReached() {
        ToastUtils.showToast(WeldaTraApplication.getAppContext(),
            WeldaTraApplication.getAppContext().getString(R.string.channel_selection_limit, MAX_SELECTED), Toast.LENGTH_SHORT)
    }

    companion object {
        const val MAX_SELECTED = 3
    }
}
