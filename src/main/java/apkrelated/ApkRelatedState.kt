package apkrelated

import album.AlbumListItem
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** An app's related page: the albums that hold it, page by page. */
data class ApkRelatedState(
    val pagingData: PagingData<AlbumListItem> = PagingData(),
) : MavericksState
