package manage

import com.lantalin.data.network.entity.manage.apk.RespManageApkInfoWithManager
import management.ManageInfo
import mapper.BaseMapper

/** An app's settings as a manager sees them (ApkApi.getGameManageSettings). */
object ManagerInfoMapper : BaseMapper<RespManageApkInfoWithManager, ManageInfo.Manager>() {
    override fun convert(input: RespManageApkInfoWithManager): ManageInfo.Manager = ManageInfo.Manager()
}
