/*
 * Selector that reads the share Async from the share view model, for use as a state property
 * accessor.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.airbnb.mvrx.Async
import yn.ShareViewModel

internal object ShareAsyncReference : (ShareViewModel) -> Async<*> {
    override fun invoke(p1: ShareViewModel): Async<*> {
        return p1.shareAsync
    }
}
