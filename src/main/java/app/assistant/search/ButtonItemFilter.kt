/*
 * Filters button items by typed text for an adapter. performFiltering first keeps items whose
 * button text contains the whole query, ignoring case. When none match, it scores each item by the
 * summed length of the query words its text contains and returns the scoring items best first.
 * publishResults replaces the adapter's items with the result and redraws it. Each filtering run
 * also sends an analytics event with the text and whether anything matched.
 */
package app.assistant.search

import android.widget.Filter
import app.assistant.landing.ButtonItemModel
import app.analytics.Analytics
import org.apache.commons.lang3.StringUtils

class ButtonItemFilter(private var adapter:AssistantButtonAdapter, private var originalList:List<ButtonItemModel>): Filter() {

    var filteredList:MutableList<ButtonItemModel> = mutableListOf()

    class ScoredButton(val score:Int, val buttonItemModel: ButtonItemModel)

    class ScoreComparator:Comparator<ScoredButton>{
        override fun compare(o1: ScoredButton?, o2: ScoredButton?): Int {
            // The arguments are swapped so higher scores sort first.
            return compareValues(o2?.score,o1?.score)
        }
    }

    override fun performFiltering(contraint: CharSequence?): FilterResults {
        filteredList = mutableListOf()
        val results = FilterResults()
        // A null or empty query returns the whole original list.
        if(contraint.isNullOrEmpty()){
            filteredList.addAll(originalList)
        } else {
            filteredList = originalList.filter {StringUtils.containsIgnoreCase(it.buttonModel.buttonText, contraint)}.toMutableList()

            if(filteredList.isEmpty()){
                // No direct match: rank items by the total length of the words they contain
                val sortedScores = mutableListOf<ScoredButton>()
                // Example: "wifi on" against "Turn wifi off" scores 4, since only "wifi" is found
                // in the text.
                val words = contraint.split(" ")

                originalList.forEach { item->
                    var score = 0
                    words.forEach { word->
                        if(StringUtils.containsIgnoreCase(item.buttonModel.buttonText, word)){
                            score+= word.length
                        }
                    }

                    // Items that contain none of the words are dropped.
                    if(score>0){
                        sortedScores.add(ScoredButton(score, item))
                    }
                }


                if(sortedScores.size>1){
                    sortedScores.sortWith(ScoreComparator())
                }

                filteredList = sortedScores.map { it.buttonItemModel }.toMutableList()

            }
        }
        results.values = filteredList
        results.count = filteredList.size

        Analytics.builder().withParam("text", contraint)
                .withParam("results", results.count>0)
                .track("ADV:AssistantSearch:type")
        return results
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.items.clear()
        adapter.items.addAll(results.values as List<ButtonItemModel>)

        adapter.notifyDataSetChanged()
    }

}
