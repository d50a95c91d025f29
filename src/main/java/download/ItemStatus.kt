package download

/** One package's download as [Downloader] reports it; downloaded, progress and speed are in bytes. */
data class ItemStatus(
    val versionCode: Long,
    val state: ItemState,
    val title: String,
    val downloaded: Long,
    val progress: Long,
    val fileName: String,
    val speed: Long,
)
