/*
 * Turns each create-album event into a localized message read from string resources and shows it
 * as a short toast.
 */
package com.lantalin.ui.element.traditional.page.create.album

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import com.lantalin.ui.element.traditional.R

import createalbum.CreateAlbumEvent

internal suspend fun handleCreateAlbumEvent(event: CreateAlbumEvent) {
    // This when is an expression with no else, so every CreateAlbumEvent case must have a branch
    // here for the code to compile.
    val message = when(event) {
        CreateAlbumEvent.Hint -> StringUtils.getString(R.string.string_create_album_hint_title)
        CreateAlbumEvent.CoverWorking -> StringUtils.getString(R.string.string_create_album_cover_working)
        CreateAlbumEvent.CoverFailed -> StringUtils.getString(R.string.string_create_album_cover_fail)
    }
    ToastUtils.showShort(message)
}
