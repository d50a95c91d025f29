package app.apk.source

import api.PublicService
import apkbase.UpdateState
import app.repository.BaseRepository
import com.blankj.utilcode.util.AppUtils
import com.lantalin.data.network.entity.common.url.ReqUrlClickParam
import converters.UrlClickToAction
import home.notice.HomeNoticeInfo
import home.notice2.HomeNoticeMapper
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import model.SystemEvent
import org.koin.core.Koin
import retrofit2.HttpException
import update.UpdateRepository
import urlclick.UrlClickEvent

/**
 * The app's data over the public API: the newer build offered, with its download's task; the home
 * notice (none when the server has none, 404, or the user closed it); what a link opens.
 */
class AppDataSourceImpl(koin: Koin) : BaseRepository(koin), AppDataSource {

    private val publicService: PublicService by koin.inject()
    private val updateRepository: UpdateRepository by koin.inject()

    /** The ids of the notices the user closed. */
    private val removed = ConcurrentHashMap.newKeySet<String>()

    /** SystemEvent carries no fields: nothing in the code or the server's answers gives it any. */
    override fun fetchHomeData(): Flow<SystemEvent?> = flowOf(null)

    /** The check at start ([fromUser] false) ends quietly when there is no newer build or the call fails. */
    override fun loadItems(fromUser: Boolean): Flow<UpdateState> = flow {
        val build = publicService.getLastVersion(AppUtils.getAppVersionCode())
        emitAll(updateRepository.loadUpdateTask(build.versionCode).map {
            UpdateState(build.versionCode, build.versionName, build.content, build.url, build.size, it)
        })
    }.flowOn(Dispatchers.IO).catch { if (fromUser) throw it }

    override suspend fun removeItem(id: String) {
        removed += id
    }

    override fun fetchSettings(): Flow<HomeNoticeInfo?> = flow {
        val notice = try {
            HomeNoticeMapper.map(publicService.getNotice())
        } catch (e: HttpException) {
            if (e.code() != 404) throw e
            null
        }
        emit(notice?.takeUnless { it.id in removed })
    }.flowOn(Dispatchers.IO)

    override fun fetchByUrl(url: String): Flow<UrlClickEvent> =
        requestFlow(UrlClickToAction::convert) { publicService.getContentType(ReqUrlClickParam(url)) }

    override fun clearCache() = removed.clear()
}
