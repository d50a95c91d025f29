package viewmodel

import apkitem.ItemWrapper
import app.user.entity.StockApkItem
import com.airbnb.mvrx.MavericksState

/** A user's stocked (uploaded) apps with their review status (the profile's Used list). */
data class StockListState(
    val items: List<ItemWrapper<StockApkItem>> = emptyList(),
) : MavericksState
