package filter

/** A filter row of the app type page; its choices come as the row's models. */
class ApkTypeFilterItem
