/*
 * Turns an owner's settings response into ManageInfo.Owner; a missing image list becomes empty and
 * a missing description becomes empty text.
 */
package manage

import com.lantalin.data.network.entity.manage.apk.RespManageApkInfoWithOwner
import management.ManageInfo
import mapper.BaseMapper
import ossmapper.OssImageMapper

/** An app's settings as its owner sees them (ApkApi.getOwnerSettings). */
object OwnerInfoMapper : BaseMapper<RespManageApkInfoWithOwner, ManageInfo.Owner>() {
    override fun convert(input: RespManageApkInfoWithOwner): ManageInfo.Owner =
        ManageInfo.Owner(OssImageMapper.mapList(input.images.orEmpty()), input.description.orEmpty())
}
