package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as "yyyy-MM-dd" texts (zero-padded, so they sort as strings).
 */
object DateUtils {

    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)

    fun today(): String = formatDate(Date())

    /** Whole days between two dates; -1 when either is missing or not a date. */
    fun daysBetween(date1: String, date2: String?): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return try {
            Math.abs((format.parse(date1)!!.time - format.parse(date2 ?: "")!!.time) / 86_400_000L).toInt()
        } catch (e: Exception) {
            -1
        }
    }
}
