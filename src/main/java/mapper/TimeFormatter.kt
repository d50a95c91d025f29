package mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shows a time of the server's, in milliseconds since the epoch, as `yyyy-MM-dd HH:mm` local time. */
object TimeFormatter {

    fun mapList(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    fun transformList(time: Long): String = mapList(time)

    /** Text of the server's (a name) is shown as it is. */
    fun transform(text: String): String = text
}
