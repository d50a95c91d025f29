package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper
import app.user.entity.UserApk

/**
 * Sends the row's app through the owner click handler.
 */
internal class LikeOwnerClickCallback(
    private val onClick: (UserApk) -> Unit,
    private val item: ItemWrapper<StockApkItem>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk)
    }
}
