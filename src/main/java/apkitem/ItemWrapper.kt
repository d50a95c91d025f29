package apkitem

import apkstatus.ApkBtnStatus

/** A list item with its app button's status. */
data class ItemWrapper<T>(
    val data: T,
    val btnStatus: ApkBtnStatus
)
