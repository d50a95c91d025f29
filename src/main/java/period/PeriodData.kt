package period

/** The time span a list item falls in: [time], when the item was written, in milliseconds since the epoch (0 where the list gives none). */
data class PeriodData(val time: Long = 0)
