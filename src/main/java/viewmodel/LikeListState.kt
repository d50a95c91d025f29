package viewmodel

import apkitem.ItemWrapper
import app.user.entity.LikeInfo
import com.airbnb.mvrx.MavericksState

/** A user's liked apps (the profile's Collected list), each with its app button's status. */
data class LikeListState(
    val items: List<ItemWrapper<LikeInfo>> = emptyList(),
) : MavericksState
