package mapper

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows a time of the server's, in milliseconds since the epoch, as `yyyy-MM-dd HH:mm` local time. */
object TimeFormatter {

    /** The pattern times are shown in unless a caller names another. */
    const val defaultPattern = "yyyy-MM-dd HH:mm"

    /** The pattern of a date without its time of day. */
    fun datePattern(): String = "yyyy-MM-dd"

    /** [time] as local time in [pattern]. */
    fun format(time: Long, pattern: String = defaultPattern): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** [time] relative to now ("5 minutes ago"), as the system words it. */
    fun friendlyTime(time: Long): String = DateUtils.getRelativeTimeSpanString(time).toString()

    fun mapList(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    fun transformList(time: Long): String = mapList(time)

    /** Text of the server's (a name) is shown as it is. */
    fun transform(text: String): String = text
}
