package player.prepare

/** What the player has prepared for a video item. */
class VideoPrepareInfo
