package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper
import app.user.entity.UserApk

/**
 * Holds its row's wrapper, so a click reports that row's app.
 */
internal class LikeNameClickCallback(
    private val onClick: (UserApk) -> Unit,
    private val item: ItemWrapper<StockApkItem>
) : () -> Unit {
    override fun invoke() {
        onClick(item.data.apk)
    }
}
