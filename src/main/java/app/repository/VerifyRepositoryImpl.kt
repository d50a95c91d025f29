/*
 * Implements the audit operations of SquareApi by forwarding each one to a lazily resolved
 * AuditService through one of three BaseRepository helpers. Single requests use requestAndMap with
 * a mapper from the response to a model. Paged lists use requestPaging with the caller's
 * PagingParam and a per-item mapper. The two take-down and report actions use requestUnit. Status
 * enums are sent as their code() values, and nullable search text is passed on as is.
 */
package app.repository

import api.AuditService
import paging.PagingParam
import app.square.model.SquareItemWithStatusInfo
import app.square.model.SquareVerifyReplyInfo
import app.verify.model.VerifyApkConstants
import app.verify.model.VerifyApkItem
import app.verify.model.VerifyApkRecord
import verify.VerifyPostsStatus
import app.verify.reply.ReplyStatus
import app.verify.report.VerifyReport
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.square.SquareItem
import dloadconverters.ApkDloadInfoMapper
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools
import norvobex.VerifyGaltaFenToModel
import replyconverters.ReplyPermissionMapper
import reportconverters.VerifyReportMapper
import square.api.SquareApi
import squareconverters.SquareItemMapper
import squareconverters.SquareItemWithStatusMapper
import squareconverters.SquareVerifyReplyMapper
import norvobex.VerifyApkDetailMapper
import norvobex.VerifyApkRecordMapper
import norvobex.VerifyApkWaitMapper

/**
 * 审核数据仓库实现
 */
class VerifyRepositoryImpl(koin: Koin) : BaseRepository(koin), SquareApi {

    /**
     * The root scope is read when the repository is built, but AuditService is fetched from it
     * only on the first use of api, with Koin's platform default lazy mode. The opt-in is needed
     * because scopeRegistry is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    private val api: AuditService by koin
        .scopeRegistry
        .rootScope
        .let { scope ->
            lazy(KoinPlatformTools.defaultLazyMode()) { scope.get<AuditService>() }
        }

    /**
     * The mapper lambda ignores the response, so callers get Unit rather than any data from it.
     */
    override fun postVerifyPostsStatus(
        postsId: String,
        status: VerifyPostsStatus,
        topicList: List<KeyValue>
    ) = requestAndMap({ }) {

        // Only each topic's key is sent, joined by commas without spaces: keys "a" and "b" give
        // "a,b", and an empty topic list sends an empty string.
        api.auditPost(
            postsId = postsId,
            status = status.code(),
            topic = topicList.joinToString(",") { it.key }
        )
    }

    override fun postVerifyReplyStatus(
        replyId: String,
        status: ReplyStatus
    ) = requestAndMap(ReplyPermissionMapper::convert) {

        // The reply id travels in the parameter named postsId.
        api.auditComment(
            postsId = replyId,
            status = status.code()
        )
    }

    override fun loadReplyList(pagingParam: PagingParam<SquareVerifyReplyInfo>, search: String?) =
        requestPaging(pagingParam, SquareVerifyReplyMapper::convert) { page ->

            api.pagePreAuditComments(
                page,
                words = search
            )
        }

    override fun loadVerifyApkDetail(apkId: String) = requestAndMap(VerifyApkDetailMapper::convert) {

        api.getGameAuditLog(apkId)
    }

    override fun loadVerifyGaltaFen(postsId: String) = requestAndMap(VerifyGaltaFenToModel::convert) {

        api.getPostLog(postsId)
    }

    /**
     * filter is always 0 for this list, and the search text goes in as words.
     */
    override fun loadVerifyWaitPostsList(pagingParam: PagingParam<SquareItem>, search: String?) =
        requestPaging(pagingParam, SquareItemMapper::convert) { page ->

            api.pageAuditBeforePosts(
                page,
                words = search,
                filter = 0
            ).copy { items.toList() }
        }

    override fun loadVerifyApkWaitList(pagingParam: PagingParam<VerifyApkItem>) =
        requestPaging(pagingParam, VerifyApkWaitMapper::convert) { page ->

            api.pageWaitingGames(
                page
            )
        }

    /**
     * A new ApkDloadInfoMapper is built on every call, tied to this apkId, with null as its second
     * argument.
     */
    override fun loadApkDloadInfo(apkId: String) =
        requestAndMap(ApkDloadInfoMapper(apkId, null)::convert) {

            api.getGameDownload(apkId)
        }

    /**
     * 拉取已审核帖子
     */
    override fun loadVerifyDonePostsList(pagingParam: PagingParam<SquareItemWithStatusInfo>, keyword: String?) =
        requestPaging(pagingParam, SquareItemWithStatusMapper::convert) { page ->

            api.pageAuditPosts(
                page,
                words = keyword
            ).copy { items.toList() }
        }

    /**
     * Unlike the other searches, the text goes under searchWords here.
     */
    override fun loadVerifyApkRecordList(pagingParam: PagingParam<VerifyApkRecord>, search: String?) =
        requestPaging(pagingParam, VerifyApkRecordMapper::convert) { page ->

            api.pageAuditGames(
                page,
                searchWords = search,
            )
        }

    /**
     * isWait picks the list. True sends type = 0 and false sends type = 1.
     */
    override fun loadVerifyReportList(pagingParam: PagingParam<VerifyReport>, isWait: Boolean) =
        requestPaging(pagingParam, VerifyReportMapper::convert) { page ->

            api.pageReportedGames(
                page,
                type = if (isWait) 0 else 1
            )
        }

    /**
     * The lambda ignores the response and returns the same result that was submitted, so callers
     * get back the verdict they sent.
     */
    override fun postVerifyApkResult(
        apkId: String,
        reportId: String?,
        result: VerifyApkConstants
    ) = requestAndMap({ result }) {

        api.auditGame(
            apkId = apkId,
            reportId = reportId,
            status = result.code()
        )
    }

    /**
     * reportId is nullable here, unlike in postReportInvalid, where it is required.
     */
    override fun postVerifyApkDown(
        apkId: String,
        reportId: String?
    ) = requestUnit {

        api.takeOffGame(
            apkId = apkId,
            reportId = reportId
        )
    }

    /**
     * Both apkId and reportId are non-null, so a report id must be supplied to mark a report
     * invalid.
     */
    override fun postReportInvalid(
        apkId: String,
        reportId: String
    ) = requestUnit {

        api.invalidateReport(
            apkId = apkId,
            reportId = reportId
        )
    }
}
