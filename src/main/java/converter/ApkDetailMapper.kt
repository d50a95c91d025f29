package converter

import com.lantalin.data.entity.detail.apk.ApkMediaInfo
import com.lantalin.data.network.entity.resp.detail.apk.RespApkDetailInfo
import status.ApkStatus
import mapper.BaseMapper

/** An app's detail answer (ApkApi.getGameDetail) -> its ApkStatus; a link without a url is left out. */
object ApkDetailMapper : BaseMapper<RespApkDetailInfo, ApkStatus>() {
    override fun convert(input: RespApkDetailInfo): ApkStatus = ApkStatus(
        isLiked = input.isLike,
        isReserved = input.isSubscribe,
        media = input.mediaList.orEmpty().filter { !it.url.isNullOrEmpty() }.map { ApkMediaInfo(it.title.orEmpty(), it.url!!) },
    )
}
