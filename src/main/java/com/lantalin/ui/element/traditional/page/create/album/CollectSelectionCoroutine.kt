package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import ut.CoroutineScope
import xt.E
import xt.Flow
import xt.launchIn

internal class CollectSelectionCoroutine(
    private val flow: Flow<List<ApkInfo>>,
    private val fragment: CreateAlbumFragment
) {
    // Shows the number of selected APKs as a formatted label.
    suspend fun invoke(scope: CoroutineScope) {
        // ListSizeFlow must sit inside SelectLabelFlow, because the label flow expects counts, not
        // lists.
        SelectLabelFlow(ListSizeFlow(flow)).E(SelectTextCoroutine(fragment)::invoke).launchIn(scope)
    }
}
