package chat

/** A file a group chat downloaded. */
class FileDownload
