package square.api

import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.square.SquareItem
import paging.PagedResult
import paging.PagingParam
import app.verify.model.VerifyApkConstants
import app.verify.model.VerifyApkItem
import app.verify.model.VerifyApkRecord
import app.verify.model.VerifyApkSummary
import verify.VerifyPostsDetailModel
import verify.VerifyPostsStatus
import app.verify.reply.ReplyStatus
import app.verify.report.VerifyReport
import reply.ReplyPermission
import app.common.flow.Flow2
import app.square.model.SquareItemWithStatusInfo
import app.square.model.SquareVerifyReplyInfo

/**
 * Every call returns a Flow2. Paged calls take a PagingParam typed to their item and return a
 * PagedResult of the same item.
 */
interface SquareApi {

    /**
     * The topics to send go in topicList as KeyValue pairs beside the new status.
     */
    fun sendPosts(postsId: String, status: VerifyPostsStatus, topicList: List<KeyValue>): Flow2<Unit>

    fun updateReplyStatus(replyId: String, status: ReplyStatus): Flow2<ReplyPermission>

    fun searchTopics(pagingParam: PagingParam<SquareVerifyReplyInfo>, searchWord: String): Flow2<PagedResult<SquareVerifyReplyInfo>>

    fun getApkSummary(apkId: String): Flow2<VerifyApkSummary>

    fun getGaltaFen(postsId: String): Flow2<VerifyPostsDetailModel>

    fun searchSquare(pagingParam: PagingParam<SquareItem>, searchWord: String): Flow2<PagedResult<SquareItem>>

    fun getTopicList(pagingParam: PagingParam<VerifyApkItem>): Flow2<PagedResult<VerifyApkItem>>

    fun getApkDloadInfo(apkId: String): Flow2<ApkDloadInfo>

    fun searchPosts(pagingParam: PagingParam<SquareItemWithStatusInfo>, searchWord: String): Flow2<PagedResult<SquareItemWithStatusInfo>>

    fun searchUsers(pagingParam: PagingParam<VerifyApkRecord>, searchWord: String): Flow2<PagedResult<VerifyApkRecord>>

    fun getReportList(pagingParam: PagingParam<VerifyReport>, isWait: Boolean): Flow2<PagedResult<VerifyReport>>

    /**
     * The result comes back as the same VerifyApkConstants type that was passed in.
     */
    fun submitReport(apkId: String, reportId: String, result: VerifyApkConstants): Flow2<VerifyApkConstants>

    fun reportApk(apkId: String, reportId: String): Flow2<Unit>

    /**
     * Takes the same apkId and reportId pair that reportApk uses.
     */
    fun withdrawApkReport(apkId: String, reportId: String): Flow2<Unit>
}
