package app.btnstatus

import apkstatus.ApkBtnStatus

/**
 * 按钮状态变化的回调
 */
fun interface ButtonStatusListener{

    /**
     * [packageName] 包名
     * [status] 新的按钮状态
     */
    fun onStatusChanged( guid:String,packageName: String, status: ApkBtnStatus)
}
