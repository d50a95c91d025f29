package app.album3

import apkitem.ItemWrapper
import apkstatus.ApkBtnStatus
import app.user.entity.LikeInfo

/** Sends the liked row's button status, read at click time. */
internal class LikeInfoDetailClickCallback(
    private val onClick: (ApkBtnStatus) -> Unit,
    private val item: ItemWrapper<LikeInfo>
) : () -> Unit {
    override fun invoke() {
        onClick(item.btnStatus)
    }
}
