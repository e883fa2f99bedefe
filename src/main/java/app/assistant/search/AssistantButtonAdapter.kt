/*
 * Shows a list of server-described buttons as plain text rows and reports taps with the button and
 * its row. allItems stays the full source, while items is the visible list the filter rewrites.
 */
package app.assistant.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.assistant.landing.ButtonItemModel
import com.weldatra.advodroid.api.model.ApiButtonModel

/** The assistant's command list: one row per button, filtered as the user types. */
class AssistantButtonAdapter(
    private val allItems: List<ButtonItemModel>,
    private val onClick: ((ApiButtonModel, Int) -> Unit)? = null
) : RecyclerView.Adapter<AssistantButtonAdapter.Holder>(), Filterable {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A mutable copy, so filtering can change what is shown without touching allItems.
     */
    val items: MutableList<ButtonItemModel> = allItems.toMutableList()

    /**
     * Each call builds a new filter over the full list and this adapter.
     */
    override fun getFilter(): Filter = ButtonItemFilter(this, allItems)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val button = items[position].buttonModel
        holder.text.text = button.buttonText
        // adapterPosition is read at tap time, so the position reflects the list after any filter
        // changes since bind. It is -1 when the row is no longer in the adapter.
        holder.text.setOnClickListener { onClick?.invoke(button, holder.adapterPosition) }
    }
}
