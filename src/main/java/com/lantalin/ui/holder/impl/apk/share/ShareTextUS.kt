/*
 * Mavericks state that holds the share-text load result, starting as Uninitialized until a load
 * begins.
 */
package com.lantalin.ui.holder.impl.apk.share

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.share.ShareTextResult

data class ShareTextUS(
        val loadAsync: Async<ShareTextResult> = Uninitialized

) : MavericksState
