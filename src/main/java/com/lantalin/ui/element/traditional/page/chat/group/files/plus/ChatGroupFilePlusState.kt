package com.lantalin.ui.element.traditional.page.chat.group.files.plus

import com.airbnb.mvrx.MavericksState
import list.ListItem
import paging.PagingData

/** The add-files page: the apps or albums the user may add, page by page, and whether one was [added]. */
data class ChatGroupFilePlusState(
    val pagingData: PagingData<ListItem> = PagingData(),
    val added: Boolean = false,
) : MavericksState
