package com.lantalin.ui.element.traditional.page.album.insert

import albuminsert.LocalApkInfo
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** The add-to-album page: my albums, page by page, each saying whether the app is in it. */
data class AlbumInsertState(
    val pagingData: PagingData<LocalApkInfo> = PagingData(),
) : MavericksState
