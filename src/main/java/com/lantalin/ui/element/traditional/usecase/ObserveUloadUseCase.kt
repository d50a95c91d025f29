/*
 * Keeps one running flow per package and tag that merges the package's local record with its
 * remote APK info and reports the resulting button status through changeBlock. observe starts a
 * flow and stores its Job under a key, remove and removeAll cancel and drop those Jobs, and the
 * owner's onDestroy calls removeAll. Every access to the jobs map runs in a coroutine on
 * launchDispatcher, so calls from any thread queue there. Remote upload state decides the status
 * first, with local install state as the fallback.
 */
package com.lantalin.ui.element.traditional.usecase

import model.ApkInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import apkstatus.ApkBtnStatus
import apkbase.LocalApkInfo
import upload.UploadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import mapper.TimeFormatter
import app.apk.remote.PackageLocalApi
import app.apk.remote2.ApkRemoteApi
import kotlin.coroutines.CoroutineContext

class ObserveUloadUseCase(
    owner: LifecycleOwner,
    private val changeBlock: (String, ApkBtnStatus) -> Unit
) : CoroutineScope, DefaultLifecycleObserver, KoinComponent {

    init {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The added SupervisorJob takes the Job slot of the lifecycle context, so one failing flow
     * does not cancel the other observations; lazy defers reading lifecycleScope until the first
     * launch.
     */
    override val coroutineContext: CoroutineContext by lazy {
        owner.lifecycleScope.coroutineContext + Dispatchers.Default + SupervisorJob()
    }

    // Single-threaded dispatcher so the jobs map is only touched from one coroutine at a time.
    private val launchDispatcher = Dispatchers.Default.limitedParallelism(1)
    /**
     * The later flowOn applies this to the onEach step, so changeBlock calls run one at a time.
     */
    private val flowDispatcher = Dispatchers.Default.limitedParallelism(1)

    private val packageLocalApi: PackageLocalApi by inject()
    private val apkRemoteApi: ApkRemoteApi by inject()

    private val jobs by lazy { mutableMapOf<String, Job>() }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        removeAll()
    }

    fun observe(pkgName: String, versionCode: Long, sha256: String, tag: String): Job =
        launch(launchDispatcher) {
            val key = makeKey(pkgName, tag)
            val oldJob: Job? = jobs[key]
            // An active observation under the same key is kept and this call does nothing; a
            // finished or cancelled Job gets replaced.
            if (oldJob?.isActive == true) return@launch

            // combine emits only after both sources have emitted once, then on every new value
            // from either; distinctUntilChanged filters repeated local records only.
            jobs[key] = packageLocalApi.findPackage(pkgName)
                .distinctUntilChanged()
                .combine(apkRemoteApi.getApkInfo(pkgName, versionCode, sha256)) { local, item ->
                    item.statusOf(pkgName, local)
                }
                .flowOn(Dispatchers.Default)
                .onEach { changeBlock(pkgName, it) }
                .flowOn(flowDispatcher)
                .launchIn(this@ObserveUloadUseCase)
        }

    /**
     * An unknown key leaves the map unchanged.
     */
    fun remove(pkgName: String, tag: String): Job = launch(launchDispatcher) {
        val key = makeKey(pkgName, tag)
        jobs[key]?.cancel()
        jobs.remove(key)
    }

    fun removeAll(): Job = launch(launchDispatcher) {
        jobs.forEach { it.value.cancel() }
        jobs.clear()
    }

    private fun makeKey(pkgName: String, tag: String): String {
        // Joining with the tag lets one package be observed separately under two tags.
        return "${TimeFormatter.transform(pkgName)},$tag"
    }

    /**
     * A null ApkInfo or any unlisted status falls through to the local state. Example: a Paused
     * item yields Uload.Paused with its progress, whatever the local record holds.
     */
    private fun ApkInfo?.statusOf(pkgName: String, local: LocalApkInfo?): ApkBtnStatus =
        when (this?.status) {
            UploadStatus.Pending, UploadStatus.Processing ->
                ApkBtnStatus.Uload.Working(pkgName, progress, total, speed)

            UploadStatus.Paused ->
                ApkBtnStatus.Uload.Paused(pkgName, progress)

            UploadStatus.Failed ->
                ApkBtnStatus.Uload.Fail(pkgName, progress)

            UploadStatus.Done ->
                ApkBtnStatus.Uload.Success

            else -> localStatus(pkgName, local)
        }

    /**
     * Checks run in order: an installed record gives Installed with its version name and code, any
     * other non-null record gives Local.Ready, and null gives Idle.
     */
    private fun localStatus(pkgName: String, local: LocalApkInfo?): ApkBtnStatus = when {
        local?.isInstalled == true -> ApkBtnStatus.Uload.Installed(pkgName, local.versionName, local.versionCode)
        local != null -> ApkBtnStatus.Local.Ready(pkgName)
        else -> ApkBtnStatus.Idle
    }

}
