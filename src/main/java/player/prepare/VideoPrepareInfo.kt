package player.prepare

/** What the player has prepared for a video item: the address of the video it plays. */
data class VideoPrepareInfo(val path: String)
