package app.album.icon

/** Sizes of an album's icon block; [dpSize] is its side in dp at SSRTheme's scale. */
enum class AlbumIconSize(private val dp: Float) {
    Default(28f);

    fun dpSize(): Float = dp
}
