package app.util

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the API writes them (ISO 8601, UTC) and as the app shows them. */
object ApiDateParser {

    private val API_FORMATS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssXXX")

    /** The API's date, or null when blank or unreadable. */
    @JvmStatic
    fun parse(date: String?): Date? {
        if (date.isNullOrBlank()) return null
        for (pattern in API_FORMATS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    /** date in pattern, in UTC when the pattern writes a literal 'Z', else in local time. */
    @JvmStatic
    fun format(date: Date, pattern: String): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        if (pattern.endsWith("'Z'")) format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** An API date in pattern; "" when it can't be read. */
    @JvmStatic
    fun format(date: String?, pattern: String): String {
        return parse(date)?.let { format(it, pattern) } ?: ""
    }

    /** How long ago an item was published ("5 minutes ago"); "" without a date. */
    @JvmStatic
    fun formatPublishedAt(context: Context?, publishedAt: String?): String {
        val date = parse(publishedAt) ?: return ""
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
    }
}
