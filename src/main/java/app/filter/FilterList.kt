package app.filter

/** The filters the user screens offer. */
class FilterList
