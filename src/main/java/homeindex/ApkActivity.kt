package homeindex

/** The activity of an app that a home recommendation shows. */
class ApkActivity
