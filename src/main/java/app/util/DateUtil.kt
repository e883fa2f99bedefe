package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the profile's fields keep them. */
object DateUtil {
    const val FORMAT_BIRTHDAY = "yyyy-MM-dd"

    @JvmStatic
    fun format(date: Date, format: String): String = SimpleDateFormat(format, Locale.US).format(date)
}
