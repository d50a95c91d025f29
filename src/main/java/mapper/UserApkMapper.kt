package mapper

import app.user.entity.UserApk
import com.lantalin.data.network.entity.resp.RespUserApk

/** The app of a user's record; no owner shows as empty. */
object UserApkMapper : BaseMapper<RespUserApk, UserApk>() {
    override fun convert(input: RespUserApk): UserApk = UserApk(id = input.apkId, name = input.label, owner = input.owner.orEmpty())
}
