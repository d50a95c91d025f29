package localalbum

/** Where an installed app stands on the server: known, being checked, or refused. */
enum class LocalAlbumAppKind {
    Done,
    Pending,
    Failed,
}
