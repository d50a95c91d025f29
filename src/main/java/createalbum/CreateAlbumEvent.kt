package createalbum

/** Why the album editor can't save yet: no title, or the cover is still uploading or failed to. */
sealed class CreateAlbumEvent {

    object Hint : CreateAlbumEvent()

    object CoverWorking : CreateAlbumEvent()

    object CoverFailed : CreateAlbumEvent()
}
