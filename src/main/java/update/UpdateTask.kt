package update

/** The app's own update download, as loadUpdateTask offers it. */
class UpdateTask
