package com.lantalin.ui.holder.impl.detail.album

/** Which entries the album page's more menu offers beside report. */
data class AlbumDetailMoreMenu(
    val canDeleteCurrent: Boolean,
    val canDeleteAll: Boolean,
    val canEdit: Boolean,
)
