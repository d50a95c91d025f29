package com.lantalin.ui.element.traditional.page.chat.group.files.list

import com.airbnb.mvrx.MavericksState
import docs.DocSearchItem
import paging.PagingData

/** A group's files page: the group's shared apps and albums, page by page. */
data class ChatGroupFileListState(
    val pagingData: PagingData<DocSearchItem> = PagingData(),
) : MavericksState
