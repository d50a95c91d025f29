/*
 * Maps one search-result app from the server into the app's TalsaTroInfo model.
 */
package search

import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.network.entity.resp.RespTalsaTroInfo
import mapper.BaseMapper

/** One app of a search result (ApkApi.searchGames). */
object SearchApkMapper : BaseMapper<RespTalsaTroInfo, TalsaTroInfo>() {
    /**
     * Only id, icon, app name and version are copied over.
     */
    override fun convert(input: RespTalsaTroInfo): TalsaTroInfo = TalsaTroInfo(
        id = input.id,
        icon = input.icon,
        appName = input.appName,
        version = input.version,
    )
}
