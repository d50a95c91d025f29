/*
 * Exposes CommonApi calls as flows: share texts, upload limits, boot data and email codes. Share
 * texts are kept in a per-instance map, so a repeated request makes no network call. Boot data is
 * written into AppConfig before the flow emits.
 */
package app.repository

import api.CommonApi
import com.lantalin.data.network.entity.common.ReqSendEmailCodeParam
import common.CommonRepository
import common.EmailCodeType
import config.AppConfig
import db.UploadLimitType
import mapper.UploadLimitMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.Koin
import com.lantalin.data.entity.share.ShareTextRequest
import com.lantalin.data.entity.share.ShareTextResult
import kotlin.coroutines.CoroutineContext

class CommonRepositoryImpl(koin: Koin) : BaseRepository(koin), CommonRepository, CoroutineScope {
    private val api: CommonApi by koin.inject()

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    // Share texts already loaded, keyed by request
    private val shareTextCache by lazy {
        mutableMapOf<ShareTextRequest, String>()
    }

    override fun loadShareText(param: ShareTextRequest) = flowDataOf(
        { ShareTextResult(param, it) }
    ) {
        // On a hit, the stored string is returned and the API is not called. On a miss, the
        // fetched value is stored, so any later request equal to param reuses it.
        shareTextCache[param] ?: api.getShortUrl(param.url, param.length).apply {
            shareTextCache[param] = this
        }
    }

    override fun loadUloadLimit(type: UploadLimitType) = flowDataOf(
        UploadLimitMapper(type)::convert
    ) { api.getUploadLimit(type.code()) }

    /**
     * The flow does nothing until it is collected. onEach writes the three AppConfig values before
     * map runs, so a collector receives Unit only after the config is set.
     */
    override fun getInitData() = flow {
        emit(api.getBootInfo())
    }.onEach {
        AppConfig.setFirst(it.first())
        AppConfig.setThird(it.third())
        AppConfig.setSecond(it.second())
    }.map { Unit }

    override fun sendEmailSmsCode(type: EmailCodeType, email: String) = flowActionOf {
        api.sendEmailCode(ReqSendEmailCodeParam(email, type.code()))
    }
}
