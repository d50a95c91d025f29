package state

/** Whether an app on this device can be put in an album: a [Locked] one (a system app) is only shown. */
sealed class AlbumDetailState {
    object Normal : AlbumDetailState()
    object Locked : AlbumDetailState()
}
