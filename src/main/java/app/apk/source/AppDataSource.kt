package app.apk.source

import apkbase.UpdateState
import home.notice.HomeNoticeInfo
import model.SystemEvent
import model.UrlClickEvent
import xt.f_2

/**
 * 整个app的基本数据来源
 */
interface AppDataSource {

    /**
     * 获取首页信息
     */
    fun fetchHomeData(): f_2<SystemEvent?>


    /**
     * 这里返回更新事件
     */
    fun loadItems(fromUser: Boolean): f_2<UpdateState>


    /**
     * This suspends, while the other members here return f_2 wrappers.
     */
    suspend fun removeItem(id: String)

    fun fetchSettings(): f_2<HomeNoticeInfo?>


    fun fetchByUrl(url: String): f_2<UrlClickEvent>

    /**
     * 清除全部缓存
     */
    fun clearCache()
}
