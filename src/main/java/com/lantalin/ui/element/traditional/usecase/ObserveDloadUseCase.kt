/*
 * Watches install and download state for app packages while a lifecycle owner is alive, and
 * reports each change to changeBlock as an ApkBtnStatus. Each observe call starts one collecting
 * flow per (apkId, pkgName, tag) key, combining installed-package info with downloader status, and
 * resolveStatus maps each pair to a button status. The jobs map is read and written only inside
 * coroutines on observeDispatcher, which runs one at a time, so the checks and updates do not
 * race. When the owner is destroyed, all observations are cancelled and then the scope itself.
 */
package com.lantalin.ui.element.traditional.usecase

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import apkstatus.ApkBtnStatus
import download.ItemState
import apkbase.LocalApkInfo
import download.Downloader
import download.ItemStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.apk.remote.PackageLocalApi
import app.btnstatus.ButtonStatusListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class ObserveDloadUseCase(
    owner: LifecycleOwner,
    private val changeBlock: (apkId: String, pkgName: String, status: ApkBtnStatus) -> Unit
) : CoroutineScope, DefaultLifecycleObserver, KoinComponent {

    init {
        // Registering here lets onDestroy tear everything down without callers having to stop
        // observations themselves.
        owner.lifecycle.addObserver(this)
    }

    /**
     * SupervisorJob keeps one failing observation from cancelling its siblings or the whole scope.
     */
    override val coroutineContext: CoroutineContext by lazy { Dispatchers.IO + SupervisorJob() }

    /**
     * With a parallelism of one, coroutines on this dispatcher run one at a time, which is what
     * serialises every access to jobs.
     */
    private val observeDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Every flow's onEach runs here, so changeBlock is called for one status at a time across all
     * observations.
     */
    private val collectDispatcher = Dispatchers.IO.limitedParallelism(1)

    private val installer by inject<PackageLocalApi>()
    private val downloader by inject<Downloader>()

    /**
     * Maps each buildKey result to the job collecting that key's combined flow.
     */
    private val jobs: MutableMap<String, Job> by lazy {
        mutableMapOf()
    }

    /**
     * Routes status changes to the listener's onStatusChanged.
     */
    constructor(owner: LifecycleOwner, viewModel: ButtonStatusListener) : this(
        owner = owner,
        changeBlock = viewModel::onStatusChanged
    )

    /**
     * hasOld is true only for an older installed build: for example, installed 5 and requested 7
     * gives true, while nothing installed gives false.
     */
    private fun localStatus(
        local: LocalApkInfo?,
        apkId: String,
        pkgName: String,
        versionCode: Long
    ): ApkBtnStatus = ApkBtnStatus.Update.Available(
        apkId = apkId,
        pkgName = pkgName,
        versionCode = versionCode,
        hasOld = local != null && local.versionCode < versionCode
    )

    // An installed package that is new enough wins; otherwise the downloader state is used
    // only when it refers to at least the requested version.
    private fun resolveStatus(
        apkId: String,
        pkgName: String,
        versionCode: Long,
        item: ItemStatus?,
        local: LocalApkInfo?
    ): ApkBtnStatus {
        // Requested 7 with 7 or 8 installed gives Open; with 6 installed, the downloader state
        // decides.
        val installedOk = local != null && local.versionCode >= versionCode
        if (installedOk) return ApkBtnStatus.Installed.Open(pkgName)
        // A download entry for version 6 when 7 is requested is ignored, as is a missing entry.
        if (item == null || item.versionCode < versionCode) return localStatus(local, apkId, pkgName, versionCode)
        // Active states read their data from item, while Done states take fileName and title from
        // the state itself. Any other state falls back to localStatus.
        return when (val s = item.state) {
            is ItemState.Active.Downloading -> ApkBtnStatus.Update.Downloading(
                apkId = apkId,
                title = item.title,
                pkgName = pkgName,
                versionCode = item.versionCode,
                progress = item.downloaded
            )

            is ItemState.Active.Paused -> ApkBtnStatus.Update.Paused(
                apkId = apkId,
                pkgName = pkgName,
                versionCode = item.versionCode
            )

            is ItemState.Active.Queued -> ApkBtnStatus.Update.Queued(
                pkgName = pkgName,
                versionCode = item.versionCode
            )

            is ItemState.Active.Failed -> ApkBtnStatus.Update.Failed(
                apkId = apkId,
                pkgName = pkgName,
                versionCode = item.versionCode,
                progress = item.progress
            )

            is ItemState.Active.Installing, is ItemState.Active.Unpacking -> {
                // Unpacking is shown as Installing, with the item's fileName passed as
                // packageName.
                ApkBtnStatus.Update.Installing(
                    apkId = apkId,
                    pkgName = pkgName,
                    versionCode = item.versionCode,
                    progress = item.progress,
                    packageName = item.fileName,
                    speed = item.speed
                )
            }

            is ItemState.Active.Verifying -> ApkBtnStatus.Update.Verifying(
                apkId = apkId,
                pkgName = pkgName,
                versionCode = item.versionCode,
                progress = item.progress
            )

            is ItemState.Done.Success -> ApkBtnStatus.Finished.Success(
                apkId = apkId,
                fileName = s.fileName,
                title = s.title
            )

            is ItemState.Done.Removed -> ApkBtnStatus.Finished.Removed(apkId, s.fileName)
            is ItemState.Done.Error -> ApkBtnStatus.Finished.Error(apkId, s.fileName)
            is ItemState.Unknown -> ApkBtnStatus.Unavailable
            else -> localStatus(local, apkId, pkgName, versionCode)
        }
    }

    /**
     * The tag lets several callers watch the same package, each with its own job. An identical
     * triple maps to a single entry.
     */
    private fun buildKey(apkId: String, pkgName: String, tag: String): String =
        "$apkId,$pkgName,$tag"

    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
        // Cancels the collecting jobs before the scope itself is cancelled.
        removeAll()
        cancel()
    }

    fun observe(
        apkId: String,
        pkgName: String,
        versionCode: Long,
        tag: String
    ): Job = launch(observeDispatcher) {
        // Calling again for a key whose job is still active does nothing, but a finished or
        // cancelled job is replaced.
        val key = buildKey(apkId = apkId, pkgName = pkgName, tag = tag)
        val existing = jobs[key]
        if (existing?.isActive == true) {
            return@launch
        }

        val local: Flow<LocalApkInfo?> = installer.findPackage(pkgName = pkgName)
        val fromDownloader: Flow<ItemStatus?> = downloader.observeStatus(pkgName = pkgName)
        // combine emits only after both flows have emitted, and then again on each later emission
        // from either. The job is launched in the class scope, so it outlives the short job that
        // observe returns.
        jobs[key] = combine(local, fromDownloader) { localInfo, item ->
            resolveStatus(
                apkId = apkId,
                pkgName = pkgName,
                versionCode = versionCode,
                item = item,
                local = localInfo
            )
        }.flowOn(Dispatchers.IO).onEach { status ->
            changeBlock(apkId, pkgName, status)
        }.flowOn(collectDispatcher).launchIn(this@ObserveDloadUseCase)
    }

    /**
     * Alias for removeObserve.
     */
    fun remove(apkId: String, pkgName: String, tag: String): Job = removeObserve(apkId, pkgName, tag)

    fun removeObserve(apkId: String, pkgName: String, tag: String): Job = launch(observeDispatcher) {
        val key = buildKey(apkId = apkId, pkgName = pkgName, tag = tag)
        // Cancels the key's job before dropping its entry, so a later observe call starts a fresh
        // one.
        jobs[key]?.cancel()
        jobs.remove(key)
    }

    fun removeAll(): Job = launch(observeDispatcher) {
        jobs.values.forEach { job -> job.cancel() }
        jobs.clear()
    }
}
