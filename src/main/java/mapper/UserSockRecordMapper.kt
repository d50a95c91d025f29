/*
 * Maps a recruit record to a StockApkItem: the app goes through UserApkMapper, and the status code
 * becomes a UserStockApkStatus.
 */
package mapper

import app.user.entity.StockApkItem
import com.lantalin.data.entity.user.UserStockApkStatus
import com.lantalin.data.network.entity.resp.RespUserSockRecord
import verify.VerifyPostsStatus

/** A recruit record; its status codes are the review codes of [VerifyPostsStatus]. */
object UserSockRecordMapper : BaseMapper<RespUserSockRecord, StockApkItem>() {
    override fun convert(input: RespUserSockRecord): StockApkItem = StockApkItem(
        apk = UserApkMapper.map(input.apk),
        status = when (input.status) {
            // Each code is compared with a VerifyPostsStatus value; every branch, including the
            // Unknown fallback, keeps the record's time.
            VerifyPostsStatus.Reviewing.value -> UserStockApkStatus.Verifying(input.time)
            // Passed and Rejected carry the record's message, or an empty string when it is null.
            VerifyPostsStatus.Passed.value -> UserStockApkStatus.Pass(input.message.orEmpty(), input.time)
            VerifyPostsStatus.Rejected.value -> UserStockApkStatus.Refuse(input.message.orEmpty(), input.time)
            else -> UserStockApkStatus.Unknown(input.time)
        },
        reviewState = input.reviewState,
    )
}
