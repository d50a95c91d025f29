package localalbum

/** An installed app that can go in an album, and where it stands on the server. */
data class LocalAlbumApp(
    val apk: LocalAlbumApk,
    val kind: LocalAlbumAppKind,
)
