/*
 * Turns a feed item into a TlcCard whose list holds one record per action button, up to 10, along
 * with the card's position, source and profile.
 */
package d.t.a.f0.e.feed

import app.ui.model.ItemRecord
import app.ui.model.TlcCard
import app.ui.model.TlcModel
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.gejc.android.googleplay.R

class FeedCardFactory {
    companion object {
        fun buildFeedCard(feedItem: Feed, position: Int, location: String, id: String?, moreMenuTeam: String?) : TlcCard {
            // Missing buttons give an empty list, and any buttons beyond the first 10 are dropped.
            val tlc = TlcModel(
                R.string.tlc_list_title,
                buttonList(feedItem.attributes.buttons.orEmpty().take(10)),
                R.layout.view_tlc_item,
                null
            )

            // The Int position is stored as its String form; for example, 4 becomes "4".
            return TlcCard(tlc, feedItem).apply {
                setPosition(position.toString())
                setSourceType(location)
                profileId = id
                setFromWhichScreen(moreMenuTeam)
            }
        }

        fun buttonList(buttons: List<ApiButtonModel>) : List<ItemRecord> {
            val records = mutableListOf<ItemRecord>()
            buttons.forEach {
                // The button text serves as both key and title; a button without text gets an
                // empty key, so keys may repeat.
                val itemRecord = ItemRecord(
                    key = it.buttonText.orEmpty(), programId = null, type = null, title = it.buttonText,
                    description = null,
                    imageUrl = it.buttonImageUrl, buttons = null,
                    actionButton = it,
                    channels = null, linkToAssistant = false
                )
                records.add(itemRecord)
            }
            return records
        }
    }
}
