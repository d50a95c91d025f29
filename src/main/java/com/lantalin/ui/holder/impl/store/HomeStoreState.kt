package com.lantalin.ui.holder.impl.store

import com.airbnb.mvrx.MavericksState
import com.lantalin.data.repository.store.StoreAreaParam

/** The store tab: the page shown ([curTab]) and the store area its lists are of ([curArea]). */
data class HomeStoreState(
    val curTab: Int = 0,
    val curArea: StoreAreaParam = DEFAULT_AREA,
) : MavericksState {
    companion object {
        /** The area shown before the user picks one. */
        val DEFAULT_AREA = StoreAreaParam("cn")
    }
}
