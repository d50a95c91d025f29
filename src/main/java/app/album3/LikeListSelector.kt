/*
 * Extracts the liked item list from a like list state, returning the state's items list directly.
 */
package app.album3

import app.user.entity.LikeInfo
import apkitem.ItemWrapper
import viewmodel.LikeListState

internal object LikeListSelector : (LikeListState) -> List<ItemWrapper<LikeInfo>> {
    override fun invoke(p1: LikeListState): List<ItemWrapper<LikeInfo>> {
        return p1.items
    }
}
