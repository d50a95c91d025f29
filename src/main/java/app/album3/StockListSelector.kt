/*
 * Extracts the stock item wrappers from a stock list state, returning the state's items list
 * directly.
 */
package app.album3

import app.user.entity.StockApkItem
import apkitem.ItemWrapper
import viewmodel.StockListState

internal object StockListSelector : (StockListState) -> List<ItemWrapper<StockApkItem>> {
    override fun invoke(p1: StockListState): List<ItemWrapper<StockApkItem>> {
        return p1.items
    }
}
