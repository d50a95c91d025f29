package category

/** One filter applied to an app list. */
class ApkFilter
