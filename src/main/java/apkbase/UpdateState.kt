package apkbase

/** An update event, emitted by AppDataSource.loadItems. */
class UpdateState
