package app.apk.source

import apkbase.UpdateState
import home.notice.HomeNoticeInfo
import model.SystemEvent
import urlclick.UrlClickEvent
import kotlinx.coroutines.flow.Flow

/**
 * 整个app的基本数据来源
 */
interface AppDataSource {

    /**
     * 获取首页信息
     */
    fun fetchHomeData(): Flow<SystemEvent?>


    /**
     * 这里返回更新事件
     */
    fun loadItems(fromUser: Boolean): Flow<UpdateState>


    /**
     * This suspends, while the other members here return Flow wrappers.
     */
    suspend fun removeItem(id: String)

    fun fetchSettings(): Flow<HomeNoticeInfo?>


    fun fetchByUrl(url: String): Flow<UrlClickEvent>

    /**
     * 清除全部缓存
     */
    fun clearCache()
}
