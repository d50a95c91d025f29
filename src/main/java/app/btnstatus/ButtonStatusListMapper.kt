/*
 * Turns a plain list of items into UI state by wrapping each item with a button status. A status
 * comes from statusMap by apk id and package key, or from the item's default. updateStatus changes
 * one entry in a copy of statusMap and rebuilds every wrapper from originList. buildFromList wraps
 * a new list with the current statusMap. Subclasses turn wrappers into state through buildState or
 * buildStateWithStatus, and can reshape items before wrapping and after it.
 */
package app.btnstatus

import apkstatus.ApkBtnStatus
import apkitem.ItemWrapper
import uistate.BaseState

/**
 * 状态映射类
 */
abstract class ButtonStatusListMapper<T, S : BaseState> : BaseButtonStatusMapper<T>() {

    abstract val originList: List<T>

    abstract val statusMap: Map<String, ApkBtnStatus>

    // 判断已有按钮状态是否仍然适用
    protected open fun checkStatus(item: T, btnStatus: ApkBtnStatus): Boolean = true

    /**
     * 更新单个 apk 的按钮状态并重建状态
     */
    fun updateStatus(apkId: String, pkgName: String, btnStatus: ApkBtnStatus): S {
        val originStatusMap = this.statusMap
        // Copying leaves this.statusMap untouched; the change exists only in the returned state.
        val mutableMap = originStatusMap.toMutableMap()
        val key = makeKey(apkId, pkgName)
        mutableMap[key] = btnStatus
        // Items still come from this.originList, so only statuses change here, not the list
        // contents.
        return buildStateWithStatus(buildItems(mutableMap), mutableMap)
    }

    /**
     * 从原始列表构建状态
     */
    fun buildFromList(originList: List<T>): S {
        // The new list is wrapped with the current statusMap; the map is not reset.
        return buildState(buildItems(originList = originList), originList)
    }

    /**
     * 由 item 列表和原始列表构建状态
     */
    protected abstract fun buildState(list: List<ItemWrapper<T>>, originList: List<T>): S

    /**
     * 由 item 列表和按钮状态表构建状态
     */
    protected abstract fun buildStateWithStatus(
        list: List<ItemWrapper<T>>,
        btnStatusMap: Map<String, ApkBtnStatus>,
    ): S


    /**
     * Runs after every item is wrapped, so it can reorder, drop or add wrappers; by default the
     * list passes through unchanged.
     */
    protected open fun postProcess(list: List<ItemWrapper<T>>): List<ItemWrapper<T>> = list

    protected open fun castToItems(list: List<T>): List<T> = list

    /**
     * 组装实例和状态
     */
    protected fun buildItems(
        btnStatusMap: Map<String, ApkBtnStatus> = statusMap,
        originList: List<T> = this.originList,
    ): List<ItemWrapper<T>> {
        val list = castToItems(originList).map { item ->
            val key = buildKey(item)
            // A stored status is kept only when checkStatus accepts it; with no entry, or with a
            // rejected one, getDefaultStatus supplies it. Example: key "a1-com.x" missing from the
            // map gives the default.
            val btnStatus = btnStatusMap[key]?.let { status ->
                status.takeIf { checkStatus(item, status) } ?: getDefaultStatus(item)
            } ?: getDefaultStatus(item)
            ItemWrapper(item, btnStatus)
        }
        return postProcess(list)
    }
}
