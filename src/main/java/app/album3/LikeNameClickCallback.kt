package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper

/**
 * Holds its row's wrapper, so a click reports that row's apk id.
 */
internal class LikeNameClickCallback(
    private val onClick: (String) -> Unit,
    private val item: ItemWrapper<StockApkItem>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk.id)
    }
}
