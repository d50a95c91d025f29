package com.lantalin.ui.holder.impl.square.find

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The square's find page: its loaded data, the selected tab, the search box's text and the confirmed search words. */
data class HomeSquareFindState(
    val findAsync: Async<SquareFindData> = Uninitialized,
    val currentIndex: Int = 0,
    val input: String = "",
    val searchWords: String = "",
) : MavericksState {

    /** The loaded data with the confirmed search words, or null before it loads. */
    fun findData(): SquareFindData? = findAsync()?.copy(extraData = searchWords)
}
