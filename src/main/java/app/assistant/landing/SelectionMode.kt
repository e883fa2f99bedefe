/*
 * Pairs each selection mode with the string that stands for it.
 */
package app.assistant.landing

enum class SelectionMode(val value: String) {
    SINGLE_SELECTION("single"),
    MULTI_SELECTION("multiple"),
    ;
    companion object {
        fun fromValue(value: String?) : SelectionMode{
            when(value){
                "single" -> return SINGLE_SELECTION
                "multiple" -> return MULTI_SELECTION
            }
            // A null or any other string, such as "Single" or "multi", falls back to single
            // selection.
            return SINGLE_SELECTION;
        }
    }
}
