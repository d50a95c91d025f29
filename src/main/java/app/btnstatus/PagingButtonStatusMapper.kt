/*
 * Builds UI state from paged data by wrapping each item of the current page with a button status.
 * The status is looked up in statusMap by the apk id and package key, falling back to the item's
 * default. updateStatus replaces one entry in a copy of the map and rebuilds wrappers from the
 * stored pagingData. buildFromPaging wraps new paging data with the current map. Unlike the list
 * mapper, it has no hooks to reshape items before or after wrapping.
 */
package app.btnstatus

import apkstatus.ApkBtnStatus
import apkitem.ItemWrapper
import uistate.BaseState
import list.ListItem
import paging.PagingData

/**
 * 状态映射类
 */
abstract class PagingButtonStatusMapper<T : ListItem, S : BaseState> : BaseButtonStatusMapper<T>() {

    abstract val pagingData: PagingData<T>

    abstract val statusMap: Map<String, ApkBtnStatus>

    // 判断已有按钮状态是否仍然适用
    protected open fun checkStatus(item: T, btnStatus: ApkBtnStatus): Boolean = true

    /**
     * 更新单个 apk 的按钮状态并重建状态
     */
    fun updateStatus(apkId: String, pkgName: String, btnStatus: ApkBtnStatus): S {
        val originStatusMap = this.statusMap
        // A copy, so the stored statusMap stays unchanged until a subclass keeps the returned
        // state.
        val mutableMap = originStatusMap.toMutableMap()
        val key = makeKey(apkId, pkgName)
        mutableMap[key] = btnStatus
        // Goes to buildState with the new map, whereas buildFromPaging goes to buildPagedState
        // with the paging data.
        return buildState(buildPagedItems(mutableMap), mutableMap)
    }

    /**
     * 由分页数据构建状态
     */
    fun buildFromPaging(pagingData: PagingData<T>): S {
        val list = buildPagedItems(pagingData = pagingData)
        return buildPagedState(list, pagingData)
    }

    /**
     * 由 item 列表和按钮状态表构建状态
     */
    protected abstract fun buildState(list: List<ItemWrapper<T>>, btnStatusMap: Map<String, ApkBtnStatus>): S

    /**
     * 由 item 列表和分页数据构建状态
     */
    protected abstract fun buildPagedState(
        list: List<ItemWrapper<T>>,
        pagingData: PagingData<T>,
    ): S


    /**
     * 组装实例和状态
     */
    private fun buildPagedItems(
        btnStatusMap: Map<String, ApkBtnStatus> = statusMap,
        pagingData: PagingData<T> = this.pagingData,
    ): List<ItemWrapper<T>> = pagingData.list.map { item ->
        val key = buildKey(item)
        // An entry that checkStatus rejects, or no entry at all, falls back to getDefaultStatus.
        val btnStatus = btnStatusMap[key]?.let { status ->
            status.takeIf { checkStatus(item, status) } ?: getDefaultStatus(item)
        } ?: getDefaultStatus(item)
        ItemWrapper(item, btnStatus)
    }
}
