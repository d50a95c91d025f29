package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper

/**
 * Sends the row's apk id through the owner click handler.
 */
internal class LikeOwnerClickCallback(
    private val onClick: (String) -> Unit,
    private val item: ItemWrapper<StockApkItem>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk.id)
    }
}
