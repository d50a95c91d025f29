package albumedit

import contract.ApkSource

/** An album's editable info, as the edit page loads it. */
data class AlbumEditInfo(
    val title: String,
    val desc: String,
    val apkList: List<ApkSource>,
)
