/*
 * Declares the remote operations on apps, taking ids, filters, paging parameters or form data and
 * answering with model types. Nearly every member returns a Flow that the caller must collect to
 * get its result or completion. Only postApkList and postApkIcon are suspend functions that return
 * when the call ends. Every paged call takes a PagingParam and returns a Flow of PagedResult with
 * the same item type, so one list keeps one paging type from request to result.
 * loadManageInfoByOwner and loadManageInfoByManager return the ManageInfo.Owner and
 * ManageInfo.Manager subtypes, so each caller gets only its own kind of info.
 */
package app.apk.remote

import apkbase.SortParam
import management.ApkSaveRequest
import apkextra.ApkExtra
import download.DownType
import paging.PagedResult
import paging.PagingParam
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.entity.apk.posts.ApkPostsType
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.index.IndexRankSort
import com.lantalin.data.entity.media.OssPatchZip
import com.lantalin.data.entity.patch.PatchInfo
import app.upload.LocalUploadItem
import album.AlbumListItem
import status.ApkStatus
import posts.PostItem
import apkparam.ApkParam
import management.ManageInfo
import simple.ApkBaseInfo
import indexdata.IndexItemApk
import indexdata.IndexStockRecord
import updaterecord.UpdateRecordItem
import prepare.SearchPrepareInfo
import home.SearchHomeInfo
import kotlinx.coroutines.flow.Flow
import filter.ApkFilterInfo
import category.ApkFilter

/**
 * apk 远程操作 api
 *
 * 属于远程API
 */
interface ApkRemoteApi {

    /**
     * 提交patch信息
     */
    fun postPatch(title: String, desc: String?, pkgName: String, zipList: List<OssPatchZip>): Flow<Unit>

    /**
     * 获取所有的分类
     */
    fun loadFilterInfo(): Flow<ApkFilterInfo>


    /**
     * 提交apk信息
     */
    suspend fun postApkList(list: List<PostApkInfo>)

    /**
     * 提交包名、sha256 与 key
     */
    suspend fun postApkIcon(pkgName: String?, sha256: String?, key: String?, from: Int)

    /**
     * 获取APK信息
     */
    fun loadManageInfoByOwner(apkId: String): Flow<ManageInfo.Owner>

    /**
     * 分页获取apk信息
     */
    fun loadApkAlbumList(pagingParam: PagingParam<AlbumListItem>, apkId: String): Flow<PagedResult<AlbumListItem>>

    /**
     * 分页获取apk信息
     */
    fun loadRankList(pagingParam:  PagingParam<SimpleApkInfo14>, sort: IndexRankSort, isGame: Boolean,
        filterList: List<ApkFilter>): Flow<PagedResult<SimpleApkInfo14>>

    /**
     * 搜索app
     */
    fun talsaTro(pagingParam: PagingParam<TalsaTroInfo>, words: String, isOfficial: Boolean?, sortParam: SortParam?): Flow<PagedResult<TalsaTroInfo>>

    /**
     * 获取banner信息
     */
    fun loadCanUpdateList(): Flow<List<UpdateRecordItem>>


    /**
     * 获取文章
     */
    fun loadGamePostsList(pagingParam: PagingParam<PostItem>, gameId: String, apkPostsType: ApkPostsType): Flow<PagedResult<PostItem>>


    /**
     * 获取推荐列表
     */
    fun getSearchHomePrepareInfo(): Flow<SearchPrepareInfo>


    /**
     * 获取数据下载链接
     */
    fun loadDownloadUrl(url: String, apkId: String): Flow<String>

    /**
     * 远程记录
     */
    fun loadNewList(pagingParam:  PagingParam<IndexItemApk>, needToken: Boolean): Flow<PagedResult<IndexItemApk>>

    /**
     * 分页获取记录
     */
    fun loadReserveList(pagingParam:  PagingParam<IndexItemApk>, needToken: Boolean): Flow<PagedResult<IndexItemApk>>

    /**
     * 分页获取记录
     */
    fun loadStockRecord(pagingParam:  PagingParam<IndexStockRecord>): Flow<PagedResult<IndexStockRecord>>

    /**
     * 搜索词
     */
    fun getSearchHomeInfo(searchWord: String, sortType: SortParam): Flow<SearchHomeInfo>


    /**
     * Returns every upload item as one List in a Flow, while loadPagingUploadList returns the same
     * LocalUploadItem type one PagedResult page at a time, driven by a PagingParam.
     */
    fun loadAllUploadList(): Flow<List<LocalUploadItem>>

    /** A manager's changes to the app's store info (ApkApi.updateGameDetail). */
    fun updateManageInfo(param: ApkParam): Flow<Unit>

    /** The uploader's changes to the app's description and screenshots (ApkApi.updateOwnerSettings). */
    fun updateManageInfo(saveRequest: ApkSaveRequest): Flow<Unit>

    /**
     * 检测guid 对应 apk 为喜爱的游戏
     */
    fun requestUpdate(apkId: String, sourceTag: String?): Flow<Boolean>

    /**
     * 更新预定状态
     */
    fun reserveApk(apkId: String, hasReserved: Boolean): Flow<Boolean>

    /**
     * 获取apk下载状态
     */
    fun loadManageInfoByManager(apkId: String): Flow<ManageInfo.Manager>

    /**
     * 获取当前组的状态和详情
     */
    fun loadApkDownType(apkId: String, albumId: String?, groupId: String?): Flow<DownType>


    /**
     * 获取apk位置信息
     */
    fun loadApkDetailPlayer(apkId: String): Flow<ApkBaseInfo>


    /**
     * 获取apk 详情信息
     */
    fun deleteApkByOwner(apkId: String): Flow<String>

    /**
     * 获取下载地址
     */
    fun loadApkDownInfo(apkId: String, albumId: String?, groupId: String?): Flow<ApkDloadInfo>


    /**
     * 添加喜爱的游戏（修改喜爱状态）
     */
    fun likeApk(apkId: String, isLike: Boolean): Flow<Unit>




    /**
     * 分页获取apk信息
     */
    fun loadFilterApkList(pagingParam:  PagingParam<SimpleApkInfo12>, isGame: Boolean,
                                    filterList: List<ApkFilter>): Flow<PagedResult<SimpleApkInfo12>>


    /**
     * 获取apk状态
     */
    fun loadApkDetail(uniqueId: ApkUniqueId): Flow<ApkStatus>

    /**
     * 获取额外数据
     */
    fun loadApkExtra(param: ApkUniqueId): Flow<ApkExtra>

    /**
     * 创建apk记录
     */
    fun requestDownload(uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String, versionCode: Long,
        versionName: String, isUpdate: Boolean, sourceTag: String?): Flow<String>

    /**
     * 获取apk信息
     */
    fun loadPagingUploadList(pagingParam:  PagingParam<LocalUploadItem>): Flow<PagedResult<LocalUploadItem>>

    /**
     * 获取补丁分页信息
     */
    fun loadPatchList(pagingParam:  PagingParam<PatchInfo>, packageName: String): Flow<PagedResult<PatchInfo>>


    /**
     * 提交apk 特征
     */
    fun reportApkVersionError(apkId: String, serverVersionCode: Long, serverVersionName: String, apkVersionCode: Long,
        apkVersionName: String): Flow<Unit>

}
