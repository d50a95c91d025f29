/*
 * Turns a manager's settings response into ManageInfo.Manager: missing strings become empty text,
 * a missing homeApk counts as false, and image and area stay null when absent.
 */
package manage

import com.lantalin.data.network.entity.manage.apk.RespManageApkInfoWithManager
import management.ManageInfo
import mapper.BaseMapper
import ossmapper.OssImageMapper
import com.lantalin.data.entity.PubAreaParam

/** An app's settings as a manager sees them (ApkApi.getGameManageSettings). */
object ManagerInfoMapper : BaseMapper<RespManageApkInfoWithManager, ManageInfo.Manager>() {
    override fun convert(input: RespManageApkInfoWithManager): ManageInfo.Manager = with(input) {
        // Arguments are positional, so their order must match the Manager constructor.
        ManageInfo.Manager(
            image?.let(OssImageMapper::map), googleUrl.orEmpty(), appleUrl.orEmpty(), homeUrl.orEmpty(), homeApk == true,
            pubTime.orEmpty(), updateTime.orEmpty(), pubArea?.let(::PubAreaParam), recommendReason.orEmpty(),
        )
    }
}
