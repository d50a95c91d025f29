package app.apk.remote

import apkbase.SortParam
import apkextra.ApkExtra
import download.DownloadInfoState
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
import apkitem.ApkUniqueStatus
import posts.GamePost
import apkparam.ApkParam
import apkparam.ApkStatusModels
import apkdetail.ApkInfoDetail
import indexdata.IndexItemApk
import indexdata.IndexStockRecord
import updaterecord.UpdateRecordItem
import recommend.RecommendList
import searchword.SearchWords
import kotlinx.coroutines.flow.Flow
import category.ApkCategoryList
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
    fun uploadPatchZips(title: String,desc: String,pkgName:String, zipList: List<OssPatchZip>): Flow<Unit>

    /**
     * 获取所有的分类
     */
    fun fetchCategoryList():Flow<ApkCategoryList?>


    /**
     * 提交apk信息
     */
    suspend fun uploadPackageInfos(list: List<PostApkInfo>)

    /**
     * 提交包名、sha256 与 key
     */
    suspend fun reportApkKey(pkgName: String, sha256: String, key: String, from: Int)

    /**
     * 获取APK信息
     */
    fun fetchApkInfo(apkId: String): Flow<ApkInfoDetail?>

    /**
     * 分页获取apk信息
     */
    fun fetchPagedGameInfo(pagingParam: PagingParam<AlbumListItem>, apkId: String): Flow<PagedResult<AlbumListItem>>

    /**
     * 分页获取apk信息
     */
    fun fetchRankedBelroRix(pagingParam:  PagingParam<SimpleApkInfo14>, sort: IndexRankSort, isGame: Boolean,
        filterList: List<ApkFilter>): Flow<PagedResult<SimpleApkInfo14>>

    /**
     * 搜索app
     */
    fun talsaTroPage(pagingParam:  PagingParam<TalsaTroInfo>, words: String, isOfficial: Boolean?, sortParam:  SortParam?): Flow<PagedResult<TalsaTroInfo>>

    /**
     * 获取banner信息
     */
    fun fetchBannerList(): Flow<List<UpdateRecordItem>>


    /**
     * 获取文章
     */
    fun fetchGamePostsPage(pagingParam: PagingParam<GamePost>, gameId:String, apkPostsType: ApkPostsType): Flow<PagedResult<GamePost>>


    /**
     * 获取推荐列表
     */
    fun fetchRecommendList(): Flow<RecommendList>


    /**
     * 获取数据下载链接
     */
    fun fetchDownloadUrl(url: String, apkId: String): Flow<String>

    /**
     * 远程记录
     */
    fun fetchPagedRecords(pagingParam:  PagingParam<IndexItemApk>, needToken: Boolean): Flow<PagedResult<IndexItemApk>>

    /**
     * 分页获取记录
     */
    fun fetchPagedRecordsWithToken(pagingParam:  PagingParam<IndexItemApk>, needToken: Boolean): Flow<PagedResult<IndexItemApk>>

    /**
     * 分页获取记录
     */
    fun fetchStockRecordPage(pagingParam:  PagingParam<IndexStockRecord>): Flow<PagedResult<IndexStockRecord>>

    /**
     * 搜索词
     */
    fun searchAppWords(searchWord: String, sortType:  SortParam?): Flow<SearchWords>


    /**
     * Returns the whole tag list in one call. Unlike the paged fetchers in this interface, it
     * takes no paging parameter.
     */
    fun fetchAllApkTags(): Flow<List<LocalUploadItem>>

    /**
     * 提交apk参数到服务器
     */
    fun submitApkParam(param: ApkParam): Flow<Unit>

    /**
     * 检测guid 对应 apk 为喜爱的游戏
     */
    fun checkAlbumApk(apkId: String,albumId: String): Flow<Boolean>

    /**
     * 更新预定状态
     */
    fun updateReserved(apkId: String, hasReserved: Boolean): Flow<Boolean>

    /**
     * 获取apk下载状态
     */
    fun fetchApkState(apkId: String): Flow<ApkStatusModels.ApkState>

    /**
     * 获取当前组的状态和详情
     */
    fun fetchApkGroup(apkId: String, albumId: String, groupId: String): Flow<DownloadInfoState>


    /**
     * 获取apk位置信息
     */
    fun checkApkAccess(apkId: String): Flow<ApkStatusModels.ApkAccessInfo?>


    /**
     * 获取apk 详情信息
     */
    fun fetchApkHash(apkId: String): Flow<String?>

    /**
     * 获取下载地址
     */
    fun fetchDownloadInfo(apkId: String, albumId: String, groupId: String): Flow<ApkDloadInfo>


    /**
     * 添加喜爱的游戏（修改喜爱状态）
     */
    fun updateApkLike(apkId: String, curLike: Boolean): Flow<Unit>




    /**
     * 分页获取apk信息
     */
    fun fetchSimpleBelroRix(pagingParam:  PagingParam<SimpleApkInfo12>, isGame: Boolean,
                                    filterList: List<ApkFilter>): Flow<PagedResult<SimpleApkInfo12>>


    /**
     * 获取apk状态
     */
    fun fetchApkStatus(uniqueId: ApkUniqueId): Flow<ApkUniqueStatus>

    /**
     * 获取额外数据
     */
    fun fetchApkExtra(param: ApkUniqueId): Flow<ApkExtra>

    /**
     * 创建apk记录
     */
    fun createApkRecord(uniqueId: ApkUniqueId, label: String, iconUrl: String, pkgName: String, versionCode: Long,
        versionName: String, hasStocker: Boolean, albumId: String): Flow<String>

    /**
     * 获取apk信息
     */
    fun fetchPagedApkList(pagingParam:  PagingParam<LocalUploadItem>): Flow<PagedResult<LocalUploadItem>>

    /**
     * 获取补丁分页信息
     */
    fun fetchPatchPage(pagingParam:  PagingParam<PatchInfo>, packageName: String): Flow<PagedResult<PatchInfo>>


    /**
     * 提交apk 特征
     */
    fun reportVersion(apkId: String, serverVersionCode: Long, serverVersionName: String, apkVersionCode: Long,
        apkVersionName: String): Flow<Unit>

}
