package im

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector

/** The IM client as the repositories use it. */
interface ImManager {

    /** Reloads the list of users the signed-in user has blocked. */
    fun refreshBanList()

    /** Has the server check an installed app (package, version code, SHA-256), for a group or a session when given. */
    suspend fun checkBranoLio(pkgName: String, versionCode: Long, sha256: String, groupId: String?, session: SessionSelector?)
}
