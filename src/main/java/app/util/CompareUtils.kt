/*
 * Compares nullable strings and lists with null counted as empty, so null equals an empty value.
 */
package app.util

/** Null-safe comparisons used by the models' equals. */
object CompareUtils {
    @JvmStatic
    fun stringsEqual(first: String?, second: String?): Boolean = (first ?: "") == (second ?: "")

    @JvmStatic
    fun <T> listsEqual(first: List<T>?, second: List<T>?, same: (T, T) -> Boolean): Boolean {
        val a = first.orEmpty()
        val b = second.orEmpty()
        // Sizes first, then pairs by index through same.
        return a.size == b.size && a.indices.all { same(a[it], b[it]) }
    }
}
