/*
 * Repository that serves app data by combining ApkApi calls with packages installed on the device
 * and local upload and download records. Most methods hand a single ApkApi call and a mapper to
 * the inherited request helpers and return the resulting Flow. The upload-list methods send the
 * sha256 of installed packages to the server, then join the reply with installed-package data and
 * UploadDao/UploadSplitDao rows to work out each app's button status. requestDownload and
 * requestUpdate store a pre-download row keyed by the server's task id and start
 * listenPreDownload. That poller checks every row on the shared IO scope, turns finished tasks
 * into patch downloads through DownloadRepository, and stops once no rows remain.
 */
package app.repository

import converters.PatchZipToReqParam
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.entity.apk.posts.ApkPostsType
import com.lantalin.data.entity.apk.simple.SimpleApkInfo12
import com.lantalin.data.entity.apk.simple.SimpleApkInfo14
import com.lantalin.data.entity.apk.simple.SimpleApkInfo8
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.index.IndexRankSort
import com.lantalin.data.entity.media.OssPatchZip
import com.lantalin.data.entity.patch.PatchInfo
import com.lantalin.data.network.entity.apk.req.ReqPostApkIconParam
import com.lantalin.data.network.entity.manage.record.ReqCanUpdateParam
import com.lantalin.data.network.entity.req.ReqApkPostInfo
import com.lantalin.data.network.entity.req.ReqApkVersionErrorParam
import com.lantalin.data.network.entity.req.ReqHomeDownloadUrlParam
import com.lantalin.data.network.entity.manage.apk.ReqManageApkWithManagerParam
import com.lantalin.data.network.entity.patch.ReqCreateAppPatchParam
import com.lantalin.data.network.entity.upload.RespUploadApkInfo
import album.AlbumListItem
import api.ApkApi
import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import app.apk.remote.PostApkInfo
import config.AppConfig
import converter.ApkDetailMapper
import converter.ApkPlayerMapper
import converter.FilterApkMapper
import converter.PostsMapper
import converter.RankApkMapper
import db.dao.DownloadDao
import db.dao.UploadDao
import db.dao.UploadSplitDao
import download.DownType
import downtype.DownTypeMapper
import apkextra.ApkExtra
import extras.ApkExtraMapper
import category.ApkFilter
import filter.ApkFilterInfo
import home.SearchHomeInfo
import indexdata.IndexItemApk
import indexdata.IndexStockRecord
import apkbase.LocalApkInfo
import apkbase.SortParam
import manage.ManagerInfoMapper
import manage.OwnerInfoMapper
import apkparam.ApkParam
import management.ManageInfo
import management.ApkSaveRequest
import com.lantalin.data.network.entity.manage.apk.ReqManageApkWithOwnerParam
import mapper.AlbumMapper
import dloadconverters.ApkDloadInfoMapper
import mapper.FilterInfoMapper
import mapper.IndexApkMapper
import mapper.StockRecordMapper
import paging.PagedResult
import paging.PagingParam
import com.lantalin.data.network.entity.upload.ReqUploadApkParam
import domain.DownloadRepository
import download.DownloadAppInfo
import download.DownloadPreviewInfo
import model.DownloadFile
import org.json.JSONObject
import app.patch.mapper.PatchInfoMapper
import posts.PostItem
import prepare.SearchPrepareInfo
import model.ApkInfo
import resolver.StatusResolver
import search.SearchApkMapper
import search.SearchHomeMapper
import search.SearchPrepareMapper
import simple.ApkBaseInfo
import upload.UploadType
import status.ApkStatus
import updaterecord.UpdateRecordItem
import app.upload.LocalUploadItem
import util.mapList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
可以同时聚合多数据，也可以调用PackageLocal接口
 */
class ApkRepositoryImpl(
    koin: Koin
) : BaseRepository(koin),
    ApkRemoteApi{

    /**
     * The scope is created on first use. The init launch and the poller run in it, and
     * Dispatchers.IO keeps the poller's non-suspending DAO calls and network calls off the
     * caller's thread.
     */
    private val scopeLazy = lazy {
        object : CoroutineScope {
            override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
        }
    }

    /**
     * Parent job of the poll loop; listenPreDownload inspects its children to keep a single active
     * loop. Passing it to launch makes it the loop's parent in place of the scope's SupervisorJob.
     */
    private val preDownloadJobLazy : Lazy<Job> = lazy { SupervisorJob() }

    /**
     * koin.inject returns a Lazy, so each dependency is resolved only when its accessor below
     * first reads value.
     */
    private val apkApiLazy : Lazy<ApkApi> = koin.inject()

    private val packageLocalApiLazy : Lazy<PackageLocalApi> = koin.inject()

    private val downloadRepositoryLazy : Lazy<DownloadRepository> = koin.inject()

    private val downloadDaoLazy : Lazy<DownloadDao> = koin.inject()

    private val uploadDaoLazy : Lazy<UploadDao> = koin.inject()

    private val uploadSplitDaoLazy : Lazy<UploadSplitDao> = koin.inject()

    private fun apkApi():ApkApi{
        return apkApiLazy.value
    }

    private fun uploadDao():UploadDao{
        return uploadDaoLazy.value
    }

    private fun scope(): CoroutineScope {
        return scopeLazy.value
    }

    /** Records the server-side download task [taskId] as a pre-download row that the poller watches. */
    private fun addDownloadTask(apkId: String, label: String, iconUrl: String, pkgName: String, versionCode: Long,
                                versionName: String, isUpdate: Boolean, sourceTag: String?, taskId: String) {
        // The creation time is the moment of the request, not the moment the server task was made.
        val info = DownloadAppInfo(apkId, label, iconUrl, pkgName, versionName, versionCode, System.currentTimeMillis())
        // The row is keyed by taskId; the poller later uses that id to update the row's progress
        // or delete it.
        downloadDao().insertPreview(DownloadPreviewInfo(info, sourceTag, isUpdate, -1, taskId))
    }

    /** The server finished the download: its patch files are downloaded as the app's download. */
    private fun addPatchTask(apkId: String, label: String, iconUrl: String, pkgName: String, versionCode: Long,
                             versionName: String, patchList: List<OssPatchZip>) {
        // Each patch zip path becomes one DownloadFile, keeping the order of patchList.
        downloadRepositoryLazy.value.createDownload(apkId, label, iconUrl, pkgName, versionCode, versionName,
            patchList.map { DownloadFile(it.path, 0) })
    }

    /** The filter body of the rank and group pages: the sort, whether games, and each filter's key and value. */
    private fun filterBody(sort: IndexRankSort?, filterList: List<ApkFilter>, isGame: Boolean): JSONObject =
        JSONObject().apply {
            // The sort key is written only when sort is non-null, so the body from
            // loadFilterApkList never contains it.
            sort?.let { put("sort", it.value) }
            put("is_game", if (isGame) 1 else 0)
            // Filters are put after sort and is_game. JSONObject.put replaces earlier values, so a
            // filter keyed "is_game" would overwrite it, and the last of any duplicate keys wins.
            // Example: isGame true and filter ("tag","rpg") give {"is_game":1,"tag":"rpg"}.
            filterList.forEach { put(it.key, it.value) }
        }

    private fun downloadDao():DownloadDao{
        return downloadDaoLazy.value
    }

    private suspend fun getDownloadInfo(
        apkId:String,
        albumId:String?,
        groupId:String?
    ): ApkDloadInfo {
        // The file type from AppConfig is sent with every downloader request.
        val fileType = AppConfig.fileType()
        // The mapper is built from apkId and albumId before the call. groupId only reaches the
        // server, not the mapped result.
        val holder = ApkDloadInfoMapper(apkId, albumId)
        val info = apkApi().getApkDownloader(
            apkId,
            fileType,
            albumId,
            groupId
        )
        return holder.map(info)
    }

    private fun uploadSplitDao():UploadSplitDao{
        return uploadSplitDaoLazy.value
    }

    private fun preDownloadJob():Job{
        return preDownloadJobLazy.value
    }

    private fun packageLocalApi():PackageLocalApi{
        return packageLocalApiLazy.value
    }

    /**
     * Starting the poller here means rows already stored in DownloadDao are polled without waiting
     * for a new download or update request.
     */
    init {
        scope().launch {
            delay(1000)
            listenPreDownload()
        }
    }

    /**
     * Returns the upload state for the packages the server returned. An empty list returns at
     * once, without any DAO reads.
     */
    private fun loadLocalUploadList(
        apkList : List<RespUploadApkInfo>
    ): List<ApkInfo> {
        if (apkList.isEmpty()){
            return emptyList()
        }
        // Despite its name, apkIdList holds package names; groups and tasks are both matched
        // against it by pkgName.
        val apkIdList = apkList.mapList { item ->
            item.pkgName
        }
        val uploadApkList = uploadDao().getAllGroups().filter { item ->
            apkIdList.contains(item.pkgName)
        }
        val uploadAdList = uploadDao().getAllTasks().filter { item ->
            apkIdList.contains(item.pkgName)
        }
        // Split rows of type UploadTaskStatus are matched through the taskIds of the tasks already
        // kept, not by package name.
        val adIdList = uploadAdList.map { item ->
            item.taskId
        }
        val uploadSplitList = uploadSplitDao()
            .getTasksByType(UploadType.UploadTaskStatus)
            .filter { item ->
                adIdList.contains(item.taskId)
            }
        return UploadMerger.merge(
            uploadApkList,
            uploadAdList,
            uploadSplitList,
        )
    }

    /**
     * Returns null when no installed package has the server's pkgName, and callers drop those. If
     * several local entries share a pkgName, the first one is used.
     */
    private fun toLocalUploadItem(
        remoteInfo:RespUploadApkInfo,
        localList:List<LocalApkInfo>,
        uploadList:List<ApkInfo>
    ): LocalUploadItem? {
        val localInfo = localList.firstOrNull {
            remoteInfo.pkgName == it.pkgName
        }
        if (localInfo == null){
            return null
        }
        // 根据上传记录得出按钮状态
        val btnStatus = StatusResolver(
            uploadList,
            { upload -> upload.pkgName },
            { local -> local.pkgName },
            { upload -> upload.status },
            { remoteInfo.status }
        ).resolve(localInfo)
        // apkId and pkgName come from the server, while label, icon, version and size come from
        // the installed package.
        val apkInfo = SimpleApkInfo8(
            remoteInfo.apkId,
            remoteInfo.pkgName,
            localInfo.label,
            localInfo.iconUrl,
            localInfo.versionName,
            localInfo.apkSize,
            localInfo.versionCode
        )
        val permission = LocalUploadItem.Permission(
            remoteInfo.free,
            remoteInfo.isPicked,
            remoteInfo.govId,
            remoteInfo.version,
            remoteInfo.cancelled
        )
        return LocalUploadItem(
            apkInfo,
            localInfo.installTime,
            localInfo.updateTime,
            localInfo.apkPath,
            localInfo.sha256,
            permission,
            remoteInfo.code,
            remoteInfo.status,
            btnStatus
        )
    }

    /** 获取筛选信息 */
    override fun loadFilterInfo(): Flow<ApkFilterInfo> {
        return requestMap(FilterInfoMapper::map) {
            apkApi().getGameTags()
        }
    }

    /**
     * Pages are cut locally from the full installed list, with pages counted from 1. Example: 45
     * packages and pageSize 20 give page 2 = indices 20..39 and page 3 = 40..44. Page 4 starts at
     * 60, which is past 45, so it is empty.
     */
    override fun loadPagingUploadList(pagingParam: PagingParam<LocalUploadItem>): Flow<PagedResult<LocalUploadItem>> {
        return requestListPaging(pagingParam, { it }) {
            val allList = packageLocalApi().loadAllPackages()
            val startIndex = (pagingParam.page - 1) * pagingParam.pageSize
            val endIndex = min(pagingParam.page * pagingParam.pageSize, allList.size)
            val pageList = if (startIndex > allList.size){
                emptyList()
            }else{
                allList.subList(startIndex, endIndex)
            }
            // Only the current page's hashes are sent. An empty page makes no network call and
            // returns an empty list.
            val hashList = pageList.mapList { item ->
                item.sha256
            }
            val apiList = if (hashList.isEmpty()){
                emptyList()
            }else{
                apkApi().uploadGamesNew(hashList.map(::ReqUploadApkParam))
            }
            val uploadList = loadLocalUploadList(apiList)
            val result = ArrayList<LocalUploadItem>()
            // Results follow the order of the server reply and are looked up in allList. A page
            // can therefore hold fewer than pageSize items when the server omits hashes or no
            // local package matches.
            apiList.forEach { item ->
                val itemResult = toLocalUploadItem(
                    remoteInfo = item,
                    localList = allList,
                    uploadList = uploadList
                )
                if (itemResult != null){
                    result.add(itemResult)
                }
            }
            result
        }
    }

    /**
     * Same join as the paged version, but all installed packages go in one uploadGames request
     * instead of uploadGamesNew.
     */
    override fun loadAllUploadList(): Flow<List<LocalUploadItem>> {
        return requestMap({ it }) {
            val allList = packageLocalApi().loadAllPackages()
            val hashList = allList.mapList { item ->
                item.sha256
            }
            val apiList = if (hashList.isEmpty()){
                emptyList()
            }else{
                apkApi().uploadGames(hashList.map(::ReqUploadApkParam))
            }
            val uploadList = loadLocalUploadList(apiList)
            val result = ArrayList<LocalUploadItem>()
            apiList.forEach { item ->
                val itemResult = toLocalUploadItem(
                    remoteInfo = item,
                    localList = allList,
                    uploadList = uploadList
                )
                if (itemResult != null){
                    result.add(itemResult)
                }
            }
            result
        }
    }

    override fun loadRankList(
        pagingParam: PagingParam<SimpleApkInfo14>,
        sort: IndexRankSort,
        isGame: Boolean,
        filterList: List<ApkFilter>
    ): Flow<PagedResult<SimpleApkInfo14>> {
        // The rank body includes the sort value; the group page below builds the same body without
        // it.
        return requestPaging(pagingParam, RankApkMapper::map) { page ->
            apkApi().getGameRankPage(page, filterBody(sort, filterList, isGame))
        }
    }

    /**
     * Returns at once while a child of preDownloadJob is still active, so calls from init,
     * requestUpdate and requestDownload share one loop. Every 5 seconds the loop reads all
     * pre-download rows and asks the server for each task's status.
     */
    fun listenPreDownload() {
        if (preDownloadJob()
                .children
                .any { item -> item.isActive }){
            return
        }
        scope().launch(preDownloadJob()) {
            while (true){
                delay(5000)
                val list = downloadDao().loadPreDownloadList()
                list.forEach { item ->
                    val installStatus = try {
                        apkApi().requestDownloadStatus(item.info.apkId, item.taskId)
                    }catch (e: Exception){
                        null
                    }
                    if (installStatus == null) {
                        return@forEach
                    }
                    if (installStatus.code == -1) {//删除预下载记录
                        downloadDao().deletePreDownload(item.taskId)
                        return@forEach
                    }
                    // For code 1, the download info is fetched with the row's albumId and no
                    // groupId.
                    if (installStatus.code == 1) {//已下载，保存补丁
                        val info = try {
                            getDownloadInfo(item.info.apkId, item.albumId, null)
                        }catch (e: Exception){
                            e.printStackTrace()
                            null
                        }
                        // A Success with at least one patch starts the patch download. Any other
                        // result, an empty patch list, or an exception deletes the row instead.
                        if (info is ApkDloadInfo.Success && info.patchList.isNotEmpty()) {//save Patch
                            addPatchTask(
                                info.apkId,
                                info.label,
                                info.iconUrl,
                                info.pkgName,
                                info.versionCode,
                                info.versionName,
                                info.patchList
                            )
                        }else{
                            downloadDao().deletePreDownload(item.taskId)
                        }
                        return@forEach
                    }
                    // Any code other than -1, 1 or 0 leaves the row untouched for the next round.
                    if (installStatus.code == 0) {//保存下载进度
                        downloadDao().updatePreDownloadProgress(item.taskId, installStatus.progress)
                        return@forEach
                    }
                }
                // The loop ends only after a round that read no rows, and this check comes after
                // the delay and the pass over the list. Example: two rows both deleted in one
                // round means the next round, 5 s later, reads nothing and exits. A later
                // listenPreDownload call starts a new loop.
                if (list.isEmpty()){
                    return@launch
                }
            }
        }
    }

    override fun loadFilterApkList(
        pagingParam: PagingParam<SimpleApkInfo12>,
        isGame: Boolean,
        filterList: List<ApkFilter>
    ): Flow<PagedResult<SimpleApkInfo12>> {
        return requestPaging(pagingParam, FilterApkMapper::map) { page ->
            apkApi().getGroupGamePage(page, filterBody(null, filterList, isGame))
        }
    }

    /**
     * An empty list sends nothing. Each row gets channel type 1 for system apps and 2 otherwise,
     * is-game as 1/0, and installTime twice: once divided by 1000 with integer truncation, and
     * once raw as the last field.
     */
    override suspend fun postApkList(list: List<PostApkInfo>) {
        if (list.isEmpty()){
            return
        }
        val reqList = list.map { item ->
            val channelType = if (item.isSystem){
                1
            }else{
                2
            }
            return@map ReqApkPostInfo(
                item.installTime / 1000,
                item.pkgName,
                item.path,
                item.size,
                channelType,
                if (item.isGame) 1 else 0,
                item.label,
                item.installTime,
            )
        }
        apkApi().reportGames(reqList)
    }

    override fun getSearchHomePrepareInfo(): Flow<SearchPrepareInfo> {
        return requestMap(SearchPrepareMapper::map) {
            apkApi().getRecommendSearch()
        }
    }

    override suspend fun postApkIcon(
        pkgName: String?,
        sha256: String?,
        key: String?,
        from: Int
    ) {
        // The arguments are passed through unchanged, and any of the three strings may be null.
        val param = ReqPostApkIconParam(pkgName, sha256, key, from)
        apkApi().uploadGameIcon(param)
    }

    override fun loadPatchList(
        pagingParam: PagingParam<PatchInfo>,
        packageName: String
    ): Flow<PagedResult<PatchInfo>> {
        return requestPaging(pagingParam, PatchInfoMapper::map) { page ->
            apkApi().getLanguagePacksPage(page, packageName)
        }
    }

    override fun loadGamePostsList(
        pagingParam: PagingParam<PostItem>,
        gameId: String,
        apkPostsType: ApkPostsType
    ): Flow<PagedResult<PostItem>> {
        return requestPaging(pagingParam, PostsMapper::map) { page ->
            apkApi().getGameTrendsPage(page, gameId, apkPostsType.value)
        }
    }

    /**
     * Unlike the other methods, this builds a plain cold flow. The request is sent only when the
     * flow is collected, nothing is emitted, and collectors see only completion or an exception.
     */
    override fun reportApkVersionError(
        apkId: String,
        serverVersionCode: Long,
        serverVersionName: String,
        apkVersionCode: Long,
        apkVersionName: String
    ): Flow<Unit> {
        return flow {
            val param = ReqApkVersionErrorParam(
                apkId,
                serverVersionCode,
                serverVersionName,
                apkVersionCode,
                apkVersionName
            )
            apkApi().fixGameVersion(param)
        }
    }

    override fun loadStockRecord(pagingParam: PagingParam<IndexStockRecord>): Flow<PagedResult<IndexStockRecord>> {
        return requestListPaging(pagingParam, StockRecordMapper::map) { page ->
            apkApi().getStockRecord(page)
        }
    }

    /**
     * System apps are left out before the request. No empty check is made, so a device with no
     * user apps still sends an empty list.
     */
    override fun loadCanUpdateList(): Flow<List<UpdateRecordItem>> {
        return requestMap({ it }) {
            val allLocalList = packageLocalApi().loadAllPackages()
            val realLocalList = allLocalList.filter { item ->
                !item.isSystemApp
            }
            val requestList = realLocalList.map { item ->
                ReqCanUpdateParam(
                    item.pkgName,
                    item.versionCode,
                    item.versionName,
                )
            }
            val respList = apkApi().checkGamesUpgrade(requestList)
            val result = ArrayList<UpdateRecordItem>()
            respList.forEach { item ->
                var itemResult : UpdateRecordItem? = null
                // A reply is kept only if an installed package has the same pkgName and the same
                // current versionCode. The item combines the server's new version, size and apkId
                // with the local label, icon and old versionName.
                val itemLocal = realLocalList.firstOrNull { local ->
                    local.pkgName == item.pkgName
                            && local.versionCode == item.versionCode
                }
                if (itemLocal != null){
                    val apkInfo = ApkBaseInfo(
                        item.apkId,
                        itemLocal.label,
                        itemLocal.iconUrl,
                        itemLocal.pkgName,
                        item.newVersionCode,
                        item.newVersionName,
                        item.size,
                    )
                    itemResult = UpdateRecordItem(
                        apkInfo,
                        itemLocal.versionName
                    )
                }
                if (itemResult != null){
                    result.add(itemResult)
                }
            }
            result
        }
    }

    override fun loadManageInfoByOwner(apkId: String): Flow<ManageInfo.Owner> {
        return requestMap(OwnerInfoMapper::map) {
            apkApi().getOwnerSettings(apkId)
        }
    }

    override fun loadApkDownInfo(
        apkId:String,
        albumId:String?,
        groupId:String?
    ): Flow<ApkDloadInfo> {
        return requestMap({ it }) {
            getDownloadInfo(apkId, albumId, groupId)
        }
    }

    override fun loadManageInfoByManager(apkId: String): Flow<ManageInfo.Manager> {
        return requestMap(ManagerInfoMapper::map) {
            apkApi().getGameManageSettings(apkId)
        }
    }

    override fun updateManageInfo(param: ApkParam): Flow<Unit> {
        return request {
            with(param) {
                apkApi().updateGameDetail(
                    ReqManageApkWithManagerParam(apkId, image, googleUrl, appleUrl, homeUrl, homeApk, pubTime, updateTime, pubArea?.reqValue, recommendReason),
                )
            }
        }
    }

    override fun updateManageInfo(saveRequest: ApkSaveRequest): Flow<Unit> {
        return request {
            apkApi().updateOwnerSettings(ReqManageApkWithOwnerParam(saveRequest.apkId, saveRequest.description, saveRequest.images))
        }
    }

    /**
     * The mapper ignores the response and emits the apkId that was passed in.
     */
    override fun deleteApkByOwner(apkId: String): Flow<String> {
        return requestMap({ apkId }) {
            apkApi().deleteGame(apkId)
        }
    }

    override fun loadReserveList(
        pagingParam: PagingParam<IndexItemApk>,
        needToken : Boolean
    ): Flow<PagedResult<IndexItemApk>> {
        return requestListPaging(pagingParam, IndexApkMapper::map, needToken = needToken) { page ->
            apkApi().getSubscribedGames(page)
        }
    }

    override fun reserveApk(
        apkId: String,
        hasReserved: Boolean
    ): Flow<Boolean> {
        // hasReserved true sends unsubscribe and false sends subscribe. The mapper is given
        // !hasReserved, the state the call asks for.
        return requestMap(ConstantBooleanMapper(!hasReserved)) {
            if (hasReserved) apkApi().unsubscribeGame(apkId) else apkApi().subscribeGame(apkId)
        }.onEach { }
    }

    override fun loadApkAlbumList(
        pagingParam: PagingParam<AlbumListItem>,
        apkId: String
    ): Flow<PagedResult<AlbumListItem>> {
        return requestPaging(pagingParam, AlbumMapper::map) { page ->
            apkApi().getGameCollectionPage(page, apkId)
        }
    }

    override fun loadApkExtra(param: ApkUniqueId): Flow<ApkExtra> {
        return requestMap(ApkExtraMapper::map) {
            // Only the fields that apply to the ApkUniqueId variant are filled; the others are
            // sent as empty strings, as the helpers at the end of the file show.
            apkApi().getGameDescription(param.queryGameId(), param.queryPkgName(), param.queryArea())
        }
    }

    override fun getSearchHomeInfo(
        searchWord: String,
        sortType: SortParam
    ): Flow<SearchHomeInfo> {
        return requestMap(SearchHomeMapper::map) {
            apkApi().searchHome(searchWord, sortType.value)
        }
    }

    override fun loadApkDownType(
        apkId: String,
        albumId: String?,
        groupId: String?
    ): Flow<DownType> {
        // albumId and groupId both go to DownTypeMapper, but only groupId and the AppConfig file
        // type are sent with the request.
        return requestMap(DownTypeMapper(albumId, groupId)::map) {
            val fileType = AppConfig.fileType()
            apkApi().getDownloadType(apkId, fileType, groupId)
        }
    }

    override fun postPatch(
        title: String,
        desc: String?,
        pkgName: String,
        zipList: List<OssPatchZip>
    ): Flow<Unit> {
        return request {
            // The zip list is converted by PatchZipToReqParam, and the title, desc and pkgName are
            // sent with it unchanged.
            apkApi().uploadLanguagePacks(ReqCreateAppPatchParam(PatchZipToReqParam.mapList(zipList), title, desc, pkgName))
        }
    }

    override fun loadApkDetail(uniqueId: ApkUniqueId): Flow<ApkStatus> {
        return requestMap(ApkDetailMapper::map) {
            apkApi().getGameDetail(uniqueId.queryGameId(), uniqueId.queryPkgName(), uniqueId.queryArea())
        }
    }

    override fun likeApk(
        apkId: String,
        isLike: Boolean
    ): Flow<Unit> {
        return request {
            val param = if (isLike){
                1
            }else{
                0
            }
            // The third argument is the inverse of isLike: true sends 0 and false sends 1. The
            // second argument is always 1.
            apkApi().likeGame(apkId, 1, 1 - param)
        }.onEach { }
    }

    override fun requestUpdate(
        apkId: String,
        sourceTag: String?
    ): Flow<Boolean> {
        // The flow emits true only when the server answers code 1. In that case the pre-download
        // row is stored as an update and the poller is started inside the request block, before
        // mapping.
        return requestMap({ it == 1 }) {
            val info = apkApi().getGameUpgrade(apkId)
            if (info.code == 1){
                addDownloadTask(
                    apkId,
                    info.label,
                    info.iconUrl,
                    info.pkgName,
                    info.versionCode,
                    info.versionName,
                    true,
                    sourceTag,
                    info.taskId
                )
                listenPreDownload()
            }
            info.code
        }
    }

    override fun requestDownload(
        uniqueId: ApkUniqueId,
        label: String,
        iconUrl: String,
        pkgName: String,
        versionCode: Long,
        versionName: String,
        isUpdate: Boolean,
        sourceTag: String?
    ): Flow<String> {
        // The server's reply supplies the apkId and taskId. The caller's label, icon, package and
        // version fill the stored row, and the flow emits only the server's apkId.
        return requestMap({ it }) {
            apkApi().shouldDownload(uniqueId.queryGameId(), uniqueId.queryPkgName(), uniqueId.queryArea())
        }.onEach { info ->
            addDownloadTask(
                info.apkId,
                label,
                iconUrl,
                pkgName,
                versionCode,
                versionName,
                isUpdate,
                sourceTag,
                info.taskId
            )
            listenPreDownload()
        }.map { info ->
            info.apkId
        }
    }

    override fun loadNewList(
        pagingParam: PagingParam<IndexItemApk>,
        needToken: Boolean
    ): Flow<PagedResult<IndexItemApk>> {
        return requestListPaging(pagingParam, IndexApkMapper::map, needToken = needToken) { page ->
            apkApi().getNewGames(page)
        }
    }

    override fun talsaTro(
        pagingParam: PagingParam<TalsaTroInfo>,
        words: String,
        isOfficial: Boolean?,
        sortParam: SortParam?
    ): Flow<PagedResult<TalsaTroInfo>> {
        return requestListPaging(pagingParam, SearchApkMapper::map) { page ->
            apkApi().searchGames(page, words, isOfficial?.let { if (it) 1 else 0 }, sortParam?.value.orEmpty())
        }
    }

    override fun loadDownloadUrl(
        url: String,
        apkId: String
    ): Flow<String> {
        return request {
            // The response is ignored and the url passed in is emitted unchanged.
            apkApi().getGameDownloadUrl(ReqHomeDownloadUrlParam(apkId, url))
        }.map { url }
    }

    override fun loadApkDetailPlayer(apkId: String): Flow<ApkBaseInfo> {
        return requestMap(ApkPlayerMapper::map) {
            apkApi().getGameBaseInfo(apkId)
        }
    }
}

/** The three query values of ApkApi.getGameDetail/shouldDownload/getGameDescription for an app's id. */
private fun ApkUniqueId.queryGameId(): String = (this as? ApkUniqueId.Id)?.id.orEmpty()

/**
 * Only the PkgWithArea variant yields a package name; any other variant gives an empty string.
 * Example: an Id with id "x" queries gameId "x", pkgName "" and area "".
 */
private fun ApkUniqueId.queryPkgName(): String = (this as? ApkUniqueId.PkgWithArea)?.pkgName.orEmpty()

/**
 * Only PkgWithArea yields an area; any other variant gives an empty string.
 */
private fun ApkUniqueId.queryArea(): String = (this as? ApkUniqueId.PkgWithArea)?.area.orEmpty()
