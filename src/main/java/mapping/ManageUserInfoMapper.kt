/*
 * Turns a manage-info answer into a GroupInfo of flags for the user given at construction; that
 * user's id is compared with CryptoUtils.getUserId().
 */
package mapping

import app.group.GroupInfo
import com.lantalin.data.network.entity.manage.user.RespUserManageInfo
import mapper.BaseMapper
import prefs.CryptoUtils

/** What a manager may do with the user [userId]: nobody changes their own manager role. */
class ManageUserInfoMapper(private val userId: String) : BaseMapper<RespUserManageInfo?, GroupInfo>() {
    /**
     * A null answer gives false for every flag, and so does a null field, because only true
     * counts; canToggleManager does not depend on the answer at all.
     */
    override fun convert(input: RespUserManageInfo?): GroupInfo = GroupInfo(
        canToggleManager = userId != CryptoUtils.getUserId(),
        isGroupManager = input?.isGroupManager == true,
        isInBanList = input?.isInBanList == true,
        isSSRManager = input?.isSSRManager == true,
        isBanChat = input?.isBanChat == true,
        isBanPosts = input?.isBanPosts == true,
        isBanDownload = input?.isBanDownload == true,
        isBanUpload = input?.isBanUpload == true,
    )
}
