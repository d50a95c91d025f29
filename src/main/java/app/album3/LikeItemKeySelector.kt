/*
 * Maps a stock item wrapper to the id of the app it holds.
 */
package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper

internal object LikeItemKeySelector : (ItemWrapper<StockApkItem>) -> Any? {
    override fun invoke(p1: ItemWrapper<StockApkItem>): Any? {
        return p1.data.apk.id
    }
}
