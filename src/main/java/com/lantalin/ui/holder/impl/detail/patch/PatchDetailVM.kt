/*
 * Drives a patch's page. Continue resets every zip to Pending, then on the IO dispatcher downloads
 * each zip in list order into the cache, unpacks it into a folder beside it and records its files
 * in fileMap. Each step's progress goes into downloadInfoMap under the zip's url. The install
 * status moves to Permissioning only when every zip reaches Done; after that the page sets later
 * statuses through setInstallStatus. A failed zip keeps its failure status, and the next tap
 * starts the whole round again.
 */
package com.lantalin.ui.holder.impl.detail.patch

import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.network.MEDIA_CLIENT
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailUS.DownloadInfo
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailUS.InstallStatus
import android.content.Context
import download.Downloader.DownloadStatus
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.Koin

/**
 * A patch's page: Continue downloads the patch's zips and unpacks each into a folder named after it,
 * then asks the page for the folder permission; the page copies the files and reports back.
 */
class PatchDetailVM(initialState: PatchDetailUS, koin: Koin) : MavericksViewModel<PatchDetailUS>(initialState) {

    private val client: OkHttpClient by koin.inject(MEDIA_CLIENT)
    /**
     * Used only for the cache directory that zips are saved and unpacked under.
     */
    private val context: Context by koin.inject()

    /**
     * Public so the page can report the permission and install results back.
     */
    fun setInstallStatus(status: InstallStatus) = setState { copy(installStatus = status) }

    /** Downloads what is not downloaded yet; once every zip is unpacked, the install asks for permission. */
    fun onContinueClick() = withState { state ->
        val zips = state.args.patch.zipList
        // Any zip still Pending, Downloading or Extracting means a round is running.
        val busy = state.downloadInfoMap.values.any { it.status in listOf(DownloadStatus.Pending, DownloadStatus.Downloading, DownloadStatus.Extracting) }
        // A tap while a round runs, while installing or after success does nothing.
        if (busy || state.installStatus == InstallStatus.Installing || state.installStatus == InstallStatus.Success) return@withState
        // If every zip is already Done, a tap only asks for permission again. An empty list skips
        // this branch and downloads nothing, then reaches Permissioning in the job below, since
        // all() over no zips is true.
        if (zips.isNotEmpty() && zips.all { state.downloadInfoMap[it.url]?.status == DownloadStatus.Done }) {
            setInstallStatus(InstallStatus.Permissioning)
            return@withState
        }
        // Every zip goes back to Pending with 0 bytes, including ones already Done, so a retry
        // downloads them all again.
        setState { copy(installStatus = InstallStatus.Idle, downloadInfoMap = zips.associate { it.url to DownloadInfo(DownloadStatus.Pending, 0) }) }
        viewModelScope.launch(Dispatchers.IO) {
            // Zips are fetched one after another, and a failed one does not stop the later ones.
            zips.forEach { fetch(it) }
            // Checked after the loop, so one failed zip leaves the status Idle.
            withState { if (zips.all { zip -> it.downloadInfoMap[zip.url]?.status == DownloadStatus.Done }) setInstallStatus(InstallStatus.Permissioning) }
        }
    }

    private fun setDownload(url: String, status: DownloadStatus, size: Long) =
        setState { copy(downloadInfoMap = downloadInfoMap + (url to DownloadInfo(status, size))) }

    /** Downloads [zip] to the cache and unpacks it beside itself. */
    private fun fetch(zip: PatchDetailArgs.Zip) {
        // A url ending in /b.zip?t=1 saves to patch/b.zip, and a url ending in a slash falls back
        // to patch.zip.
        val file = File(context.cacheDir, "patch/" + zip.url.substringAfterLast('/').substringBefore('?').ifEmpty { "patch.zip" })
        // Counted outside the try so that a failure can still report the bytes received so far.
        var received = 0L
        try {
            file.parentFile?.mkdirs()
            // A blocking call, which runs on the IO dispatcher the caller launched; use closes the
            // response even on failure.
            client.newCall(Request.Builder().url(zip.url).build()).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                file.outputStream().use { out ->
                    val input = response.body!!.byteStream()
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        received += read
                        // Progress is updated after every read, each at most 64 KiB.
                        setDownload(zip.url, DownloadStatus.Downloading, received)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure keeps the byte count so far and returns before extraction.
            setDownload(zip.url, DownloadStatus.DownloadFailed, received)
            return
        }
        setDownload(zip.url, DownloadStatus.Extracting, received)
        val files = try {
            // For example, b.zip unpacks into folder b, while a name with no extension such as
            // patch unpacks into patch_files.
            unzip(file, File(file.parentFile, file.nameWithoutExtension.takeIf { it != file.name } ?: (file.name + "_files")))
        } catch (e: Exception) {
            setDownload(zip.url, DownloadStatus.ExtractFailed, received)
            return
        }
        // The files are recorded before the zip is marked Done.
        setState { copy(fileMap = fileMap + (file to files)) }
        setDownload(zip.url, DownloadStatus.Done, received)
    }

    /** The files of [zip], written under [dir]; entries that would leave [dir] are skipped. */
    private fun unzip(zip: File, dir: File): Set<File> {
        // Removes files left from an earlier unpack of the same zip.
        dir.deleteRecursively()
        val files = mutableSetOf<File>()
        ZipInputStream(zip.inputStream()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val target = File(dir, entry.name)
                // The trailing separator stops a sibling folder such as b2 from passing as inside
                // b, and entries such as ../x are dropped. Directory entries are skipped because
                // each file creates its own parent folders.
                if (entry.isDirectory || !target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                target.parentFile?.mkdirs()
                // copyTo stops at the end of the current entry, not at the end of the archive.
                target.outputStream().use { input.copyTo(it) }
                files += target
            }
        }
        return files
    }

    /**
     * Builds the state from the route's PatchDetailArgs, so the page must be opened with them.
     */
    companion object : KoinViewModelFactory<PatchDetailVM, PatchDetailUS>() {
        override fun create(context: ViewModelContext, koin: Koin) =
            PatchDetailVM(PatchDetailUS(context.args<PatchDetailArgs>()), koin)
    }
}
