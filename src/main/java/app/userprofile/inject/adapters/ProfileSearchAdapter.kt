/*
 * A RecyclerView adapter that lists FieldOption rows and can narrow them with a case-insensitive
 * substring search on displayText. allItems keeps the full list. The Filter swaps displayedItems
 * in publishResults, and getItemCount and onBindViewHolder read from it. setOptionSelectedListener
 * must be called before any holder is created, because the lateinit listener is handed to each
 * holder, and a row tap forwards its bound option there.
 */
package app.userprofile.inject.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.profile.model.FieldOption
import app.net.util.UrlUtils as UrlDecoder
import com.weldatra.advodroid.R

class ProfileSearchAdapter(data:ArrayList<FieldOption>) : RecyclerView.Adapter<ProfileSearchAdapter.OptionViewHolder>(), Filterable {
    /**
     * Both fields start out referring to the same list that was passed in.
     */
    private val allItems = data //Actual Items
    var displayedItems = data

    private lateinit var onOptionSelected: OptionSelectedListener
    /**
     * The last non-blank constraint that was published, used to decide whether a new search can
     * narrow the current results.
     */
    private var query: CharSequence = ""

    override fun getFilter(): Filter {
        return object : Filter(){
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val results = FilterResults()

                // An empty constraint returns the current list unchanged, and publishResults then
                // restores allItems for it.
                if(constraint.isEmpty()){
                    results.values = displayedItems
                    results.count = displayedItems.size
                }
                else{
                    //Filter doesn't need to be performed on all items if it was just getting more specific
                    // (e.g. adding a letter to the end of the original filter constraint
                    val source = if(constraint.startsWith(query)) displayedItems else allItems

                    val newList = arrayListOf<FieldOption>()
                    for(item in source){
                        // Both sides are uppercased, so "Abc" matches the constraint "bC". A null
                        // displayText never matches.
                        if(item.displayText?.toUpperCase()?.contains(constraint.toString().toUpperCase()) == true) {
                            newList.add(item)
                        }
                    }
                    results.values = newList
                    results.count = newList.size
                }
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                
                // A blank constraint shows the full list again and leaves query as it was.
                if(constraint.isBlank()){
                    displayedItems = allItems
                    notifyDataSetChanged()
                }
                else {
                    query = constraint
                    // Both branches of performFiltering store an ArrayList in values, so this cast
                    // holds.
                    displayedItems = results.values as ArrayList<FieldOption>
                    notifyDataSetChanged()
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(displayedItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_profile_search,
                parent,
                false
            ), onOptionSelected)
    }

    fun setOptionSelectedListener(onOptionSelected: OptionSelectedListener) {
        this.onOptionSelected = onOptionSelected
    }

    class OptionViewHolder(itemView: View, private val onOptionSelected: OptionSelectedListener) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: FieldOption) {
            // Each text is decoded through UrlDecoder.decodeUrl with the adapter's class name as
            // the second argument. A null field leaves that view's existing text unchanged.
            if (data.value != null) itemView.findViewById<AppCompatTextView>(R.id.searchValue).text = UrlDecoder.decodeUrl(data.value, ProfileSearchAdapter::class.simpleName)
            if (data.displayText != null) itemView.findViewById<AppCompatTextView>(R.id.searchDescription).text = UrlDecoder.decodeUrl(data.displayText, ProfileSearchAdapter::class.simpleName)

            // The click listener is reattached on every bind, so a recycled row reports the option
            // it currently shows.
            itemView.setOnClickListener{
                onOptionSelected.onOptionSelected(data)
            }
        }
    }

    interface OptionSelectedListener {
        fun onOptionSelected(option:FieldOption)
    }
}
