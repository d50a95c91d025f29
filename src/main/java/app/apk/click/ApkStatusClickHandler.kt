package app.apk.click

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apkstatus.ApkBtnStatus
import app.apk.remote.ApkRemoteApi
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.lib.installer.InstallActivity
import domain.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Turns a tap on an app's button into its job: an available app is requested for download, a
 * running download pauses, a paused or failed one resumes, a downloaded one opens the installer
 * (or unpacks again when unpacking failed), an installed one opens. Other states go to the page.
 * [uiStatusHolderProvider] gives the page's button-status view model; no job here reads it yet.
 */
class ApkStatusClickHandler(
    private val fragment: Fragment,
    private val uiStatusHolderProvider: () -> Any,
) : KoinComponent {

    private val apkApi by inject<ApkRemoteApi>()
    private val dloadRepo by inject<DownloadRepository>()

    fun handleClick(
        status: ApkBtnStatus,
        albumId: String?,
        source: String?,
        onAction: (ApkBtnStatus.State.Action) -> Unit,
    ) {
        when (status) {
            is ApkBtnStatus.Update.Available -> requestDownload(status, albumId, source)
            is ApkBtnStatus.Update.Downloading -> dloadRepo.pause(status.pkgName)
            is ApkBtnStatus.Update.Paused -> dloadRepo.resume(status.pkgName)
            is ApkBtnStatus.Update.Failed -> dloadRepo.resume(status.pkgName)
            is ApkBtnStatus.Finished.Success -> install(status)
            is ApkBtnStatus.Finished.Error -> dloadRepo.extractFile(status.fileName)
            is ApkBtnStatus.Installed.Open -> AppUtils.launchApp(status.pkgName)
            is ApkBtnStatus.Local.Ready -> AppUtils.launchApp(status.pkgName)
            else -> onAction(ApkBtnStatus.State.Action())
        }
    }

    /** The server's download info names the app; the request queues it under the page's source. */
    private fun requestDownload(status: ApkBtnStatus.Update.Available, albumId: String?, source: String?) {
        fragment.lifecycleScope.launch {
            apkApi.loadApkDownInfo(status.apkId, albumId, null)
                .flatMapConcat { info ->
                    info as ApkDloadInfo.Success
                    apkApi.requestDownload(
                        ApkUniqueId.Id(status.apkId), info.label, info.iconUrl, info.pkgName,
                        info.versionCode, info.versionName, status.hasOld, source
                    )
                }
                .flowOn(Dispatchers.IO)
                .catch { ToastUtils.showShort(it.message) }
                .collect()
        }
    }

    /**
     * A finished download's files are kept under its package's name
     * ([ApkBtnStatus.Finished.Success.fileName]); its record gives the version the install must reach.
     */
    private fun install(status: ApkBtnStatus.Finished.Success) {
        fragment.lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) { dloadRepo.getFilePaths(status.fileName) }
            val versionCode = dloadRepo.loadDloadStatus(status.fileName).first()?.versionCode ?: 0
            InstallActivity.start(fragment.requireContext(), paths, status.title, status.fileName, versionCode)
        }
    }
}
