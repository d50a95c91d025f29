/*
 * Keeps a local database of installed packages in step with the PackageManager and exposes it as
 * flows and lists. setScanEnabled reads all installed packages on an IO context, deletes rows
 * whose package is gone and rebuilds rows whose version code is new or differs through
 * buildAppModel, while removePackage does the same for one package. After a scan that is enabled
 * or changed rows, report posts the whole stored list to the remote API. ioScope and reportScope
 * are supervisor children of the repository scope, so their active children let a running scan or
 * report block a new one, and RepositoryExceptionHandler swallows failures.
 */
package app.repository

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import apkbase.LocalApkInfo
import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import app.apk.remote.PostApkInfo
import app.flow.filterList
import app.mapper.AppMapper
import app.settings.AppSettings
import app.storage.AppStorage
import db.dao.LocalAppDao
import localapp.LocalAppInfo
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.koin.core.Koin

class LocalAppRepositoryImpl(koin: Koin) : BaseRepository(koin), PackageLocalApi {

    private val settings: AppSettings by koin.inject()
    private val cache: ApkRemoteApi by koin.inject()
    private val database: LocalAppDao by koin.inject()

    private val application: Application by koin.inject()
    private val packageManager: PackageManager by lazy { application.packageManager }

    private val scope get() = repositoryScope()

    /**
     * Built with the CoroutineExceptionHandler key, so this element takes the exception-handler
     * slot of any context it is added to.
     */
    private val exceptionHandler = RepositoryExceptionHandler(CoroutineExceptionHandler)
    /**
     * As a child of the repository scope's job, cancelling that scope cancels scans too; being a
     * SupervisorJob, one failed scan does not cancel the parent or sibling work.
     */
    private val ioScope = SupervisorJob(scope.coroutineContext.job)
    private val ioContext = ioScope + Dispatchers.IO + exceptionHandler
    private val reportScope = SupervisorJob(scope.coroutineContext.job)
    private val reportContext = Dispatchers.IO + reportScope + exceptionHandler

    private fun report() {
        // A call made while a report is still running is dropped, not queued, so changes stored in
        // the meantime wait for the next report.
        if (reportScope.children.any { it.isActive }) return
        scope.launch(reportContext) {
            cache.postApkList(
                database.getAllAppsByUpdateTime().map {
                    PostApkInfo(
                        it.label,
                        it.pkgName,
                        it.versionCode,
                        it.versionName,
                        it.installTime,
                        it.sha256,
                        it.isGame,
                        it.isSystem,
                        it.apkPath,
                        it.apkSize,
                    )
                }
            )
        }
    }

    override fun fetchAllPackages(): Flow<List<LocalApkInfo>> {
        // distinctUntilChanged drops emissions whose mapped list equals the previous one; the
        // mapping runs on Dispatchers.Default.
        return (
            database.observeAppsByInstallTime()
                .map(AppMapper::toApkInfoList)
        ).distinctUntilChanged()
            .flowOn(Dispatchers.Default)
    }

    override fun fetchPackageInfos(pkgNameList: List<String>): Flow<List<LocalApkInfo>> {
        return (
            database.observeAppsByInstallTime()
                .filterList { it.pkgName in pkgNameList }
                .map(AppMapper::toApkInfoList)
        ).distinctUntilChanged()
            .flowOn(Dispatchers.Default)
    }

    /**
     * Without flowOn, the mapping runs in the collector's context.
     */
    override fun findPackage(pkgName: String): Flow<LocalApkInfo?> {
        return (
            database.observeApp(pkgName)
                .map { it?.let(AppMapper::toApkInfo) }
        ).distinctUntilChanged()
    }

    override fun removePackage(pkgName: String) {
        // The installed check runs on the calling thread. A package that is still installed gets
        // its row rebuilt and replaced; only an absent one has its row deleted.
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(pkgName)) scope.launch(Dispatchers.IO) {
            @SuppressLint("InlinedApi")
            val pkgInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(pkgName, PackageManager.PackageInfoFlags.of(0L))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(pkgName, 0)
            }
            // If buildAppModel returns null, the existing row is left as it was.
            pkgInfo.toAppInfo()?.also {
                val entity = buildAppModel(pkgName, it.versionCode, pkgInfo)
                if (entity != null) {
                    database.replaceApps(listOf(pkgName), listOf(entity))
                }
            }
        } else scope.launch(Dispatchers.IO) {
            database.deleteByPkgs(listOf(pkgName))
        }
    }

    override suspend fun loadAllPackages(): List<LocalApkInfo> {
        return AppMapper.toApkInfoList(database.getAllAppsByUpdateTime())
    }

    // Syncs the stored apps with the installed packages: drops uninstalled ones, stores new or changed versions.
    @SuppressLint("QueryPermissionsNeeded")
    override fun setScanEnabled(enabled: Boolean) {
        // Any active job under ioScope makes this return at once, so a call during a scan,
        // including its 10-second wait, is ignored whatever its enabled value.
        if (ioScope.children.any { it.isActive }) return
        scope.launch(ioContext) {
            if (enabled) delay(10000)
            val scanned = ArrayList<SimpleAppInfo>()
            @SuppressLint("InlinedApi")
            val packages = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L))
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstalledPackages(0)
            }
            // Packages with no name are skipped by returning from this lambda only.
            packages.forEach { info -> scanned.add(info.toAppInfo() ?: return@forEach) }
            val cached = database.getAllAppsByUpdateTime()
            // Example: stored {a v1, b v2} and scanned {a v1, b v3, c v1} give no removals, and b
            // and c count as updated.
            val removed = cached.filter { c -> scanned.none { it.pkgName == c.pkgName } }
            database.deleteByPkgs(removed.map { it.pkgName })
            val updated = scanned.filter { s ->
                cached.none { it.pkgName == s.pkgName && it.versionCode == s.versionCode }
            }
            // Packages that buildAppModel rejects are not stored, so they stay absent from cached
            // and are tried again on every scan.
            val entities = updated.mapNotNull { buildAppModel(it.pkgName, it.versionCode, it.pkgInfo) }
            database.replaceApps(entities.map(LocalAppInfo::pkgName), entities)
            // An enabled scan reports even when nothing changed; otherwise a report needs at least
            // one rebuilt row.
            if (enabled || entities.isNotEmpty()) report()
        }
    }

    private fun PackageInfo.toAppInfo(): SimpleAppInfo? {
        val name = packageName ?: return null
        // longVersionCode is used from API 28; earlier releases widen the int versionCode.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            longVersionCode
        } else {
            @Suppress("DEPRECATION")
            this.versionCode.toLong()
        }
        return SimpleAppInfo(name, code, this)
    }

    private fun buildAppModel(pkgName: String, versionCode: Long, packageInfo: PackageInfo): LocalAppInfo? {
        val signature = com.blankj.utilcode.util.AppUtils.getAppSignaturesSHA256(pkgName).firstOrNull()
        // Without a SHA-256 signature or a versionName no row is built, and callers skip the
        // package.
        if (signature.isNullOrBlank()) return null
        val versionName = packageInfo.versionName ?: return null
        val info = packageInfo.applicationInfo
        val label = info.loadLabel(packageManager).toString()
        val firstInstallTime = packageInfo.firstInstallTime
        val lastUpdateTime = packageInfo.lastUpdateTime
        val isGame = AlbumDetailVM.isGameApp(info)
        val isSystem = AlbumDetailVM.isSystemApp(info)
        // The package's file, kept for uploads and sent with the report.
        val apk = (info.sourceDir ?: info.publicSourceDir)?.let(::File)
        return LocalAppInfo(
            pkgName, label, firstInstallTime, lastUpdateTime,
            versionCode, versionName,
            isSystem,
            isGame,
            resolveIconPath(pkgName, info).orEmpty(),
            AlbumDetailVM.getSha256(pkgName),
            apk?.length() ?: 0L, apk?.path.orEmpty(), 0L, "", false, false
        )
    }

    private fun resolveIconPath(pkgName: String, applicationInfo: ApplicationInfo): String? {
        // Returns null when no icon file is resolved; otherwise copies it under the package name
        // with the same extension, overwriting, then deletes the source file.
        var cacheIcon: File? = AlbumDetailVM.resolveIconFile(applicationInfo) ?: return null
        var iconFile = AppStorage.iconFile(pkgName, cacheIcon!!.extension)
        cacheIcon.copyTo(iconFile, true)
        cacheIcon.delete()
        cacheIcon = null
        // A path is returned only if the copy exists afterwards.
        if (iconFile.exists()) cacheIcon = iconFile
        return cacheIcon?.absolutePath
    }

    /**
     * Holds the PackageInfo from the scan so buildAppModel can use it without a second lookup.
     */
    private data class SimpleAppInfo(
        val pkgName: String,
        val versionCode: Long,
        val pkgInfo: PackageInfo,
    )

    // Ignores every exception thrown in the repository's background coroutines.
    class RepositoryExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
    }
}
