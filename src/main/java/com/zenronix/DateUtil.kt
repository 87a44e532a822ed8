/*
 * Formats and parses dates with SimpleDateFormat, and turns a Date's day of week into a Chinese
 * weekday name. The public week methods read Calendar.DAY_OF_WEEK in the China locale and turn it
 * into a string. They pass that string to a private lookup that maps "1" (Sunday) through "7"
 * (Saturday). A null date or an unmatched key gives "N/A".
 */
package com.zenronix

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Short labels. The key is DAY_OF_WEEK as text, and anything outside "1" to "7" falls to
     * "N/A".
     */
    private fun convertShortWeek(str: String): String {
        return when (str) {
            "1" -> "周日"
            "2" -> "周一"
            "3" -> "周二"
            "4" -> "周三"
            "5" -> "周四"
            "6" -> "周五"
            "7" -> "周六"
            else -> "N/A"
        }
    }

    private fun convertWeek(str: String): String {
        return when (str) {
            "1" -> "星期日"
            "2" -> "星期一"
            "3" -> "星期二"
            "4" -> "星期三"
            "5" -> "星期四"
            "6" -> "星期五"
            "7" -> "星期六"
            else -> "N/A"
        }
    }

    /**
     * 日期转换
     */
    fun convertDate(date: String, formatFrom: String, formatTo: String, locale: Locale = Locale.CHINA): String {
        // Text that does not match formatFrom makes parse throw ParseException instead of reaching
        // the "N/A" fallback.
        val parse = SimpleDateFormat(formatFrom, locale).parse(date)
        return parse?.let { SimpleDateFormat(formatTo, locale).format(it) } ?: "N/A"
    }

    /**
     * 获取当前形式的星期 如星期一
     */
    fun getCurrentWeek(): String {
        return convertWeek(Date())
    }

    /**
     * 获取当前形式的日期 如 20210901
     */
    fun getDate(): Long {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // For example, 1 September 2021 formats as "20210901", and toLong turns that into
        // 20210901.
        return format.format(System.currentTimeMillis()).toLong()
    }

    fun convertShortWeek(date: Date?): String {
        return date?.let {
            // DAY_OF_WEEK counts from Sunday as 1, which matches the keys of the private lookups.
            val calendar = Calendar.getInstance(Locale.CHINA)
            calendar.time = date
            return convertShortWeek(calendar.get(Calendar.DAY_OF_WEEK).toString())
        } ?: "N/A"
    }

    fun convertWeek(date: Date?): String {
        return date?.let {
            val calendar = Calendar.getInstance(Locale.CHINA)
            calendar.time = date
            return convertWeek(calendar.get(Calendar.DAY_OF_WEEK).toString())
        } ?: "N/A"
    }

}
