package period

/** The time span a list item falls in. */
class PeriodData
