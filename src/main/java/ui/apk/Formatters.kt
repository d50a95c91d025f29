package ui.apk

import mapper.TimeFormatter

/** Texts that the apk and album lists show for their values. */
object Formatters {

    /** A time in milliseconds since the epoch, as the app's lists show times (TimeFormatter). */
    object DurationFormatter {
        fun format(time: Long): String = TimeFormatter.mapList(time)
    }
}
