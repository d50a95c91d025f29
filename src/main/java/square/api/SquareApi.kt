/*
 * Declares the verify calls for square posts, replies, APKs and reports, each returning a Flow2.
 * List loads take a PagingParam typed to their item and return a PagedResult of that same type,
 * most of them also taking a nullable search word. The post calls send a status or result keyed by
 * the target id.
 */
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

interface SquareApi {

    fun postVerifyPostsStatus(postsId: String, status: VerifyPostsStatus, topicList: List<KeyValue>): Flow2<Unit>

    /**
     * Sends a new reply status and gets back a ReplyPermission for that reply.
     */
    fun postVerifyReplyStatus(replyId: String, status: ReplyStatus): Flow2<ReplyPermission>

    fun loadReplyList(pagingParam: PagingParam<SquareVerifyReplyInfo>, searchWord: String?): Flow2<PagedResult<SquareVerifyReplyInfo>>

    fun loadVerifyApkDetail(apkId: String): Flow2<VerifyApkSummary>

    fun loadVerifyGaltaFen(postsId: String): Flow2<VerifyPostsDetailModel>

    fun loadVerifyWaitPostsList(pagingParam: PagingParam<SquareItem>, searchWord: String?): Flow2<PagedResult<SquareItem>>

    fun loadVerifyApkWaitList(pagingParam: PagingParam<VerifyApkItem>): Flow2<PagedResult<VerifyApkItem>>

    fun loadApkDloadInfo(apkId: String): Flow2<ApkDloadInfo>

    fun loadVerifyDonePostsList(pagingParam: PagingParam<SquareItemWithStatusInfo>, searchWord: String?): Flow2<PagedResult<SquareItemWithStatusInfo>>

    fun loadVerifyApkRecordList(pagingParam: PagingParam<VerifyApkRecord>, searchWord: String?): Flow2<PagedResult<VerifyApkRecord>>

    /**
     * Takes an isWait flag in place of a search word.
     */
    fun loadVerifyReportList(pagingParam: PagingParam<VerifyReport>, isWait: Boolean): Flow2<PagedResult<VerifyReport>>

    /**
     * reportId may be null here and in postVerifyApkDown, unlike postReportInvalid; the returned
     * value has the same type as the result sent.
     */
    fun postVerifyApkResult(apkId: String, reportId: String?, result: VerifyApkConstants): Flow2<VerifyApkConstants>

    fun postVerifyApkDown(apkId: String, reportId: String?): Flow2<Unit>

    /**
     * Takes the same apkId and reportId pair that postVerifyApkDown uses.
     */
    fun postReportInvalid(apkId: String, reportId: String): Flow2<Unit>
}
