package apkmapper

import app.permission.Permissions
import com.lantalin.data.network.entity.user.RespUserPermission
import mapper.BaseMapper

/** The signed-in user's permissions; none (null) while nobody is signed in. */
object ShareApkMapper : BaseMapper<RespUserPermission?, Permissions?>() {
    override fun convert(input: RespUserPermission?): Permissions? = input?.let { Permissions(it.verifyApk, it.verifyReport, it.verifySquare, it.verifyApkRecord) }
}
