package square.api

import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.square.SquareItem
import cc.PagedResult
import cc.PagingParam
import hb.VerifyApkConstants
import hb.VerifyApkItem
import hb.VerifyApkSearchItem
import hb.VerifyApkSummary
import ib.VerifyGaltaFen
import ib.VerifyPostsStatus
import jb.VerifyReplyStatus
import kb.ReportItem
import nq.EmptyResult
import qa.AlbumDetailVM
import xt.Flow2
import ya.SquareVerifyPostsInfo
import ya.SquareVerifyReplyInfo

/**
 * Every call returns a Flow2. Paged calls take a PagingParam typed to their item and return a
 * PagedResult of the same item.
 */
interface SquareApi {

    /**
     * The topics to send go in topicList as KeyValue pairs beside the new status.
     */
    fun sendPosts(postsId: String, status: VerifyPostsStatus, topicList: List<KeyValue>): Flow2<EmptyResult>

    fun updateReplyStatus(replyId: String, status: VerifyReplyStatus): Flow2<AlbumDetailVM>

    fun searchTopics(pagingParam: PagingParam<SquareVerifyReplyInfo>, searchWord: String): Flow2<PagedResult<SquareVerifyReplyInfo>>

    fun getApkSummary(apkId: String): Flow2<VerifyApkSummary>

    fun getGaltaFen(postsId: String): Flow2<VerifyGaltaFen>

    fun searchSquare(pagingParam: PagingParam<SquareItem>, searchWord: String): Flow2<PagedResult<SquareItem>>

    fun getTopicList(pagingParam: PagingParam<VerifyApkItem>): Flow2<PagedResult<VerifyApkItem>>

    fun getApkDloadInfo(apkId: String): Flow2<ApkDloadInfo>

    fun searchPosts(pagingParam: PagingParam<SquareVerifyPostsInfo>, searchWord: String): Flow2<PagedResult<SquareVerifyPostsInfo>>

    fun searchUsers(pagingParam: PagingParam<VerifyApkSearchItem>, searchWord: String): Flow2<PagedResult<VerifyApkSearchItem>>

    fun getReportList(pagingParam: PagingParam<ReportItem>, isWait: Boolean): Flow2<PagedResult<ReportItem>>

    /**
     * The result comes back as the same VerifyApkConstants type that was passed in.
     */
    fun submitReport(apkId: String, reportId: String, result: VerifyApkConstants): Flow2<VerifyApkConstants>

    fun reportApk(apkId: String, reportId: String): Flow2<EmptyResult>

    /**
     * Takes the same apkId and reportId pair that reportApk uses.
     */
    fun withdrawApkReport(apkId: String, reportId: String): Flow2<EmptyResult>
}
