package album

/** Which of an album's times a list shows: when it was created or last updated. */
enum class AlbumTimeType {
    Create,
    Update,
}
