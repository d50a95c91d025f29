/*
 * Turns album server calls and local app data into Flows for callers, mostly through the inherited
 * requestFlow, pagingFlow and actionFlow helpers. Creating or updating an album builds one request
 * from the cover and app sources. Each emitted result then triggers three steps in order: icon
 * upload work chains, background app checks and a user info refresh. The local app list joins apps
 * read from the DAO with the server's per-app status by package name plus version name. The class
 * is its own coroutine scope on the IO dispatcher, and the background checks are launched in that
 * scope.
 */
package app.repository

import android.app.Application

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.lantalin.common.entity.value.apk.ApkId
import com.lantalin.data.network.entity.album.insert.ReqInsertAlbumParam
import com.lantalin.data.network.entity.common.img.ReqImageUrlParam
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumApkParam
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumLocalParam
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumParam
import com.lantalin.data.repository.work.PostApkIconWork
import com.lantalin.data.repository.work.UploadApkIconWork

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.koin.core.Koin

import albumdetail.AlbumDetailInfo
import albumedit.AlbumEditInfo
import homeindex.IndexAlbumInfo
import albuminsert.LocalApkInfo
import api.AlbumApi
import apkinfo.ApkInfo
import app.apk.remote2.ApkRemoteApi
import app.mapper.index.AlbumItemMapper
import contract.AlbumRepository
import contract.ApkSource
import app.repository.InsertItemConverter
import cover.CoverInfo
import db.dao.LocalAppDao
import im.ImManager
import localalbum.LocalAlbumApp
import localalbum.LocalAlbumAppKind
import app.repository.AlbumDetailConverter
import mapper.AlbumEditMapper
import mapper.ApkInfoConverter
import mapper.LocalAppMapper
import paging.PageResult
import paging.PagingParam

internal class AlbumRepositoryImpl(koin: Koin) : BaseRepository(koin), AlbumRepository,
    CoroutineScope {
    /**
     * A SupervisorJob is used, so one failing child launched into this scope (see
     * launchApkUploads) neither cancels the scope nor its siblings.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.IO

    private val albumApi: AlbumApi by koin.inject()

    private val remoteStore: ApkRemoteApi by koin.inject()

    private val localStore: LocalAppDao by koin.inject()

    private val im: ImManager by koin.inject()

    /**
     * Lazy, so the Application is fetched from Koin only when work is first scheduled.
     */
    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(koin.get<Application>())
    }

    /**
     * Each source becomes its own async task. They are awaited in list order, so the result keeps
     * the input order, and an empty list gives an empty list. Remote sources carry only their
     * apkId.
     */
    private suspend fun getCreateOrUpdateApkParam(apkList: List<ApkSource>) = withContext(Dispatchers.IO) {
        apkList.map {
            async(Dispatchers.IO) {
                when (it) {
                    is ApkSource.Local -> ReqCreateAlbumApkParam(
                        size = it.appName,
                        pkgName = it.pkgName,
                        score = it.sha256,
                        apkType = it.apkType,
                        binderPlugin = it.versionName,
                        featured = it.versionCode
                    )

                    is ApkSource.Remote -> ReqCreateAlbumApkParam(
                        apkId = it.apkId
                    )
                }
            }
        }.map { it.await() }
    }

    /**
     * The id is always null here; postCreateOrUpdateAlbum copies in the album id for updates. A
     * null cover gives null covers.
     */
    private suspend fun getCreateOrUpdateParam(
        title: String,
        desc: String?,
        coverInfo: CoverInfo?,
        apkList: List<ApkSource>,
    ): ReqCreateAlbumParam {
        val apkParams = getCreateOrUpdateApkParam(apkList)
        val covers = coverInfo?.let {
            ReqImageUrlParam(
                path = it.path,
                type = it.mimeType,
                width = it.width,
                height = it.height
            )
        }
        return ReqCreateAlbumParam(
            id = null,
            title = title,
            desc = desc,
            covers = covers,
            games = apkParams
        )
    }

    /**
     * Fetches one album's editable info and maps it with AlbumEditMapper.
     */
    override fun loadAlbumInfo(albumId: String): Flow<AlbumEditInfo> {
        return requestFlow(
            converter = AlbumEditMapper::convert
        ) {
            albumApi.getAlbumInfo(albumId)
        }
    }

    /**
     * The detail request takes only the page parameter from pagingParam, plus an optional user id.
     */
    override fun loadAlbumDetail(
        albumId: String,
        pagingParam: PagingParam<ApkInfo>,
        userId: String?,
    ): Flow<AlbumDetailInfo> {
        return requestFlow(
            converter = AlbumDetailConverter::convert
        ) {
            albumApi.getAlbumDetail(albumId, pagingParam.pageParam, userId)
        }
    }

    override fun loadInsertItem(
        pagingParam: PagingParam<LocalApkInfo>,
        apkId: String,
    ): Flow<PageResult<LocalApkInfo>> {
        return pagingFlow(
            params = pagingParam,
            converter = InsertItemConverter::convert
        ) {
            // Pages of items for the given apkId; the paging helper supplies the page parameter as
            // it.
            albumApi.getAlbumGameCollectionPage(it, apkId)
        }
    }

    override fun searchAlbum(
        pagingParam: PagingParam<IndexAlbumInfo>,
        keywords: String?,
    ): Flow<PageResult<IndexAlbumInfo>> {
        return pagingFlow(
            params = pagingParam,
            converter = AlbumItemMapper::convert
        ) {
            // A null keyword string is sent as an empty string.
            albumApi.searchAlbums(it, keywords.orEmpty())
        }
    }

    override fun loadIndexAlbum(
        pagingParam: PagingParam<IndexAlbumInfo>,
    ): Flow<PageResult<IndexAlbumInfo>> {
        return pagingFlow(
            params = pagingParam,
            converter = AlbumItemMapper::convert,
        ) {
            albumApi.getCollectionPage(it)
        }
    }

    /**
     * Emits one list and then completes. Apps the server does not mention are left out, and server
     * entries with no matching local app are dropped. The result follows the server response
     * order.
     */
    override fun loadCreateAlbumLocalAppList(): Flow<List<LocalAlbumApp>> {
        return flow {
            val localApks = localStore.getAllAppsByUpdateTime()
            val req = localApks.map {
                ReqCreateAlbumLocalParam(
                    pkgName = it.pkgName,
                    versionName = it.versionName
                )
            }
            val resp = albumApi.createLocalAlbums(req)
            val ret = mutableListOf<LocalAlbumApp>()
            val apks = LocalAppMapper.convertList(localApks)
                .associateBy { "${it.pkgName}${it.versionName}" }
            resp.forEach {
                val id = "${it.pkgName}${it.versionName}"
                val apk = apks[id] ?: return@forEach
                // Statuses other than -1, 0 and 1 are skipped
                val kind = when (it.status) {
                    1 -> LocalAlbumAppKind.Done
                    0 -> LocalAlbumAppKind.Pending
                    -1 -> LocalAlbumAppKind.Failed
                    else -> return@forEach
                }
                // Only a pending app carries the id returned by the server
                val apkId = it.apkId.takeIf { kind == LocalAlbumAppKind.Pending } ?: ""
                ret += LocalAlbumApp(apk.copy(pendingId = ApkId(apkId)), kind)
            }
            emit(ret)
        }
    }

    /**
     * Each emitted value is the list returned by create or update. The steps below run one after
     * another for each emission, and the last map turns the result into Unit.
     */
    override fun postCreateOrUpdateAlbum(
        id: String?,
        title: String,
        desc: String?,
        coverInfo: CoverInfo?,
        apkList: List<ApkSource>,
    ): Flow<Unit> {
        return requestFlow(
            converter = { it }
        ) {
            var param = getCreateOrUpdateParam(title, desc, coverInfo, apkList)
            // A non-null id means an update of that album; otherwise a new album is created.
            if (id != null) {
                albumApi.updateAlbum(param.copy(id = id))
            } else {
                albumApi.createAlbum(param)
            }
        }
            .onEach { uploadIcons(it, apkList) }
            .onEach { launchApkUploads(it, apkList) }
            .onEach { refreshUserInfo() }
            .map { }
    }

    /**
     * Only local sources whose package name appears in the server's returned list get icon work.
     * Network-constrained work survives process death, unlike a coroutine.
     */
    private suspend fun uploadIcons(
        albumGames: List<String>,
        apkList: List<ApkSource>,
    ) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        apkList.filterIsInstance<ApkSource.Local>()
            .filter { albumGames.contains(it.pkgName) }
            .forEach {
                // Linear backoff of 30 seconds makes retries wait about 30, 60, then 90 seconds as
                // attempts grow.
                val uploadWork = OneTimeWorkRequest.Builder(UploadApkIconWork::class.java)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .setInputData(workDataOf(
                        "pkg_name" to it.pkgName,
                        "sha256" to it.sha256,
                        "icon_path" to it.iconPath
                    ))
                    .addTag("upload_apk_icon_work${it.pkgName}")
                    .build()

                // It has no input of its own. Chained after the upload work, it receives that
                // work's output data as input and runs only if the upload succeeds.
                val postWork = OneTimeWorkRequest.Builder(PostApkIconWork::class.java)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .addTag("post_apk_icon_work${it.pkgName}")
                    .build()

                // The chain is unique per package name with REPLACE. Posting the same package
                // again cancels any unfinished chain for it and starts a new one.
                workManager.beginUniqueWork(
                    "upload_apk_icon_work${it.pkgName}",
                    ExistingWorkPolicy.REPLACE,
                    uploadWork
                ).then(postWork)
                    .enqueue()
            }
    }

    /**
     * Unlike uploadIcons, this covers every local source, whether or not the server listed it.
     */
    private suspend fun launchApkUploads(
        albumGames: List<String>,
        apkList: List<ApkSource>,
    ) {
        apkList.filterIsInstance<ApkSource.Local>()
            .forEach {
                // launchIn(this) uses the repository's own scope. These checks run concurrently,
                // do not delay the outer flow, and keep running after its collector stops.
                flow<Unit> {
                    im.checkBranoLio(it.pkgName, it.versionCode, it.sha256, null, null)
                }.catch {
                    // failures are ignored
                }.launchIn(this)
            }
    }

    private suspend fun refreshUserInfo() {
        // Done after the icons and checks have been scheduled, for every successful create or
        // update.
        UserRepositoryImpl.refreshUserInfo()
    }

    override fun postInsertAlbum(
        albumId: String,
        apkId: String,
    ): Flow<Unit> {
        return actionFlow {
            // Sends the album id and app id together as one insert request.
            albumApi.addGameToAlbum(ReqInsertAlbumParam(albumId, apkId))
        }
    }

    override fun loadAlbumApkList(
        pagingParam: PagingParam<ApkInfo>,
        albumId: String,
        userId: String?,
        type: String?,
    ): Flow<PageResult<ApkInfo>> {
        return pagingFlow(
            params = pagingParam,
            converter = ApkInfoConverter::convert
        ) {
            // A null type is sent as an empty string.
            albumApi.getAlbumGamePage(it, albumId, userId, type.orEmpty())
        }
    }

    /**
     * Calls deleteAllCollections for the album. deleteAlbum below calls a different endpoint,
     * deleteAlbum.
     */
    override fun deleteAllAlbum(albumId: String): Flow<Unit> {
        return actionFlow {
            albumApi.deleteAllCollections(albumId)
        }
    }

    override fun deleteAlbum(albumId: String): Flow<Unit> {
        return actionFlow {
            albumApi.deleteAlbum(albumId)
        }
    }

    /**
     * The value sent is the opposite of the current state: true sends -1, false sends 1. The flow
     * emits the album id rather than the response.
     */
    override fun updateAlbumCollect(albumId: String, curHasCollected: Boolean): Flow<String> {
        return requestFlow(
            converter = { albumId }
        ) {
            albumApi.logAlbumCollection(albumId, if (curHasCollected) -1 else 1)
        }
    }
}
