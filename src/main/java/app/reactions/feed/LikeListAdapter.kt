/*
 * Turns reaction responses into row models for a list, and can add a loading spinner row at the
 * end while another page is being fetched. setItems replaces the rows and appendItems adds after
 * them. Each row gets a random fallback avatar color and a position string counted from the start
 * of the list. showLoading and hideLoading work as a pair: a flag records whether the spinner is
 * the last row, so hideLoading removes that row only.
 */
package app.reactions.feed

import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.gejc.android.googleplay.R
import app.base.adapter.BaseListAdapter
import app.reactions.feed.mapper.ReactionMapper
import app.util.ui.ColorUtils
import d.t.a.f0.e.card.LoadingItem
import java.util.Random

class LikeListAdapter(private val feedId: String, private val contentId: String) :
    BaseListAdapter<Any?>() {
    /**
     * True only while a LoadingItem added by showLoading is expected to be the last row.
     */
    private var loadingShown = false

    fun showLoading() {
        loadingShown = true
        addItem(LoadingItem())
    }

    private fun buildItems(reactions: List<ReactionsResponse.Reaction>, appending: Boolean): List<Any?> {
        val result: MutableList<Any?> = mutableListOf()
        // Seeded from the clock on each call, so each batch gets its own color sequence.
        val random = Random(System.currentTimeMillis())
        var position = 0
        // When appending, positions continue after the items already shown.
        if (appending) {
            // Example: with 20 rows shown, appending 3 reactions gives positions "20", "21" and
            // "22". Any spinner row still present would count too, so hideLoading must run first.
            items?.let { position = it.size }
        }
        for (reaction in reactions) {
            result.add(
                ReactionMapper.toItemModel(
                    reaction,
                    ColorUtils.getRandomColor(random, WeldaTraApplication.getInstance()),
                    position.toString(),
                    contentId,
                    feedId
                )
            )
            ++position
        }
        return result
    }

    fun hideLoading() {
        if (loadingShown) {
            loadingShown = false
            // Assumes the spinner is still the last row.
            removeItemAt(itemCount - 1)
        }
    }

    fun setItems(reactions: List<ReactionsResponse.Reaction>) {
        // Cleared so that a later hideLoading does not remove a row from the new list.
        loadingShown = false
        replaceItems(buildItems(reactions, false))
    }

    fun appendItems(reactions: List<ReactionsResponse.Reaction>) {
        addItems(buildItems(reactions, true))
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        // A LoadingItem gets the spinner layout; every other row gets the like row layout.
        return when (getItemAt(position)) {
            is LoadingItem -> R.layout.loading_spinner_card
            else -> R.layout.like_list_row
        }
    }
}
