/*
 * Detail click handler that holds one stock item row; on click it passes that row's button status
 * to the handler.
 */
package app.album3

import apkstatus.ApkBtnStatus
import app.user.entity.StockApkItem
import apkitem.ItemWrapper

internal class LikeDetailClickCallback(
    private val onClick: (ApkBtnStatus) -> Unit,
    private val item: ItemWrapper<StockApkItem>
) : () -> Unit {
    override fun invoke() {
        onClick(item.btnStatus)
    }
}
