/*
 * Gives subclasses one key for their button status table, joined from an item's apk id and package
 * name, plus abstract hooks for those values and a fallback status.
 */
package app.btnstatus

import apkstatus.ApkBtnStatus
import uistate.BaseState

/**
 * 状态映射类
 */
abstract class BaseButtonStatusMapper<T> : BaseState {


    protected fun buildKey(item: T): String {
        return makeKey(getApkId(item), getPkgName(item))
    }

    // 按钮状态表的 key
    protected fun makeKey(apkId: String, pkgName: String): String {
        // For example, apkId "a1" and pkgName "com.x" give the key "a1-com.x".
        return "$apkId-$pkgName"
    }

    protected abstract fun getDefaultStatus(item: T): ApkBtnStatus

    protected abstract fun getPkgName(item: T): String

    protected abstract fun getApkId(item: T): String

}
