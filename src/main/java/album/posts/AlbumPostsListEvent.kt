package album.posts

/** What writing a post tells the page once. */
sealed class AlbumPostsListEvent {
    object ContentBlank : AlbumPostsListEvent()

    class ShowMessage(val type: Int) : AlbumPostsListEvent()

    object Submitting : AlbumPostsListEvent()

    object UploadFailed : AlbumPostsListEvent()
}
