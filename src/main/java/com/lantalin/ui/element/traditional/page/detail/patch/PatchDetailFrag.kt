/*
 * Shows the details of one patch passed in as arguments and drives its install through a Mavericks
 * view model. onViewCreated fills fixed text from args, the continue button forwards to the view
 * model, and invalidate redraws that button from the download map and install status. Status
 * changes seen in onCreate start the work: Permissioning requests storage access and Installing
 * copies the files in the state's fileMap into shared storage. Each step reports back only by
 * setting the next InstallStatus, so the view model state links the permission, copy and rendering
 * paths.
 */
package com.lantalin.ui.element.traditional.page.detail.patch

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.PathUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragPatchDetailBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailArgs
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailUS
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailUS.DownloadInfo
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailUS.InstallStatus
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailVM
import mapper.TimeFormatter
import download.Downloader.DownloadStatus
import filesize.SizeFormatter
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionRequest

class PatchDetailFrag : BaseBindingFrag<FragPatchDetailBinding>() {

    override val layoutId: Int
        get() {
        return R.layout.frag_patch_detail
    }

    override val viewBinding: FragPatchDetailBinding by FragmentViewBindingDelegate(
        FragPatchDetailBinding::class.java,
        this
    )
    /**
     * Scoped to this fragment; its state supplies fileMap, downloadInfoMap, showContinue and
     * installStatus.
     */
    private val viewModel: PatchDetailVM by fragmentViewModel()

    private val args: PatchDetailArgs by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uniqueOnly makes this fire only when installStatus changes to a different value, so
        // re-emitting the same status does not request permission or start a copy twice. Only
        // Permissioning and Installing have side effects.
        viewModel.onEach(
            PatchDetailUS::installStatus,
            uniqueOnly(),
        ) {
            when (it) {
                PatchDetailUS.InstallStatus.Idle -> Unit
                PatchDetailUS.InstallStatus.PermissionNo -> Unit
                PatchDetailUS.InstallStatus.InstallFail -> Unit
                PatchDetailUS.InstallStatus.Permissioning -> {
                    getPermission()
                }

                PatchDetailUS.InstallStatus.Installing -> {
                    startInstall()
                }

                PatchDetailUS.InstallStatus.Success -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_patch_detail_title)
        viewBinding.tvPatchDetailTitle.text = args.patch.title
        viewBinding.tvPatchDetailDesc.text = args.patch.desc
        // The description view is hidden when desc is null or blank.
        viewBinding.tvPatchDetailDesc.isVisible =
            !args.patch.desc.isNullOrBlank()
        val timeStr =
            TimeFormatter.format(args.patch.updateTime, TimeFormatter.defaultPattern)
        viewBinding.tvPatchDetailTime.text =
            StringUtils.getString(R.string.string_patch_detail_time_format, timeStr)
        // The size shown is the sum of all zip sizes, and the count is the number of zips in the
        // patch.
        val size = args.patch.zipList.sumOf { it.size }
        val formatSize = SizeFormatter.format(size)
        viewBinding.tvPatchDetailSize.text =
            StringUtils.getString(R.string.string_patch_detail_size_format, formatSize)
        viewBinding.tvPatchDetailCount.text = StringUtils.getString(
            R.string.string_patch_detail_count_format,
            args.patch.zipList.size
        )
        viewBinding.btnPatchDetailContinue.bindClick {
            viewModel.onContinueClick()
        }
    }

    override fun invalidate() {
        // The button is rebuilt from state on each invalidate: it is hidden unless showContinue is
        // set, and disabled only once the install status is Success.
        withState(viewModel) { state ->
            viewBinding.btnPatchDetailContinue.isVisible = state.showContinue
            viewBinding.btnPatchDetailContinue.isEnabled = state.installStatus !=
                    PatchDetailUS.InstallStatus.Success
            // Download text is written first, and updateInstallButton may overwrite it, so any
            // install status other than Idle takes precedence over download progress.
            if (state.downloadInfoMap.keys.isEmpty()) {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_continue)
            } else {
                updateDownloadButton(state.downloadInfoMap.values)
            }
            updateInstallButton(state.installStatus)
        }
    }

    /**
     * Labels the button after the entry with the lowest status priority. minBy throws on an empty
     * collection, and invalidate only calls this when the map has entries. Done and Unknown set no
     * text, so the button keeps its previous label.
     */
    private fun updateDownloadButton(values: Collection<DownloadInfo>) {
        val slowest = values.minBy { it.status.priority }
        var text: String? = null
        when (slowest.status) {
            DownloadStatus.Downloading -> {
                text = formatProgressText(values, R.string.string_patch_detail_btn_format_dloading)
            }


            DownloadStatus.Done -> {

            }

            DownloadStatus.DownloadFailed -> {
                text =
                    formatProgressText(values, R.string.string_patch_detail_btn_format_dload_fail)
            }

            DownloadStatus.Extracting -> {
                text = StringUtils.getString(R.string.string_patch_detail_btn_extract)
            }

            DownloadStatus.ExtractFailed -> {
                text = StringUtils.getString(R.string.string_patch_detail_btn_extract_fail)
            }

            DownloadStatus.Pending -> {
                text = formatProgressText(values, R.string.string_patch_detail_btn_format_dloading)
            }

            DownloadStatus.Unknown -> {

            }
        }
        text?.let {
            viewBinding.btnPatchDetailContinue.text = it
        }
    }

    /**
     * Downloaded bytes are summed over the download entries, while the total comes from the
     * patch's zip sizes. For example, entries at 1 MB and 2 MB for two 5 MB zips read as 3 MB of
     * 10 MB.
     */
    private fun formatProgressText(
        values: Collection<DownloadInfo>,
        formatRes: Int
    ): String {
        val sum =
            values.fold(0L) { acc, downloadInfo -> acc + downloadInfo.downloadedSize }
        val total = args.patch.zipList.fold(0L) { acc, file -> acc + file.size }
        return StringUtils.getString(
            formatRes,
            SizeFormatter.format(sum),
            SizeFormatter.format(total)
        )
    }

    /**
     * Idle leaves the label set by the download branch; every other status replaces it with its
     * own fixed text.
     */
    private fun updateInstallButton(installStatus: InstallStatus) {
        when (installStatus) {
            InstallStatus.Idle -> {

            }

            InstallStatus.PermissionNo -> {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_btn_permission_no)
            }

            InstallStatus.Permissioning -> {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_btn_permissioning)
            }

            InstallStatus.InstallFail -> {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_btn_install_fail)
            }

            InstallStatus.Success -> {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_success)
            }

            InstallStatus.Installing -> {
                viewBinding.btnPatchDetailContinue.setText(R.string.string_patch_detail_btn_installing)
            }
        }
    }

    private fun getPermission() {
        // Before Q, the runtime permission result maps straight to Installing or PermissionNo.
        // From Q on, each target directory needs a tree grant: when all are readable the status
        // becomes Installing; otherwise only the first unreadable URI is requested. The answer
        // goes through permissionLauncher and checkPermission, so several grants take one round
        // each.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionRequest.with(this)
                .permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { permissions, all ->
                    if (all) {
                        viewModel.setInstallStatus(InstallStatus.Installing)
                    } else {
                        viewModel.setInstallStatus(InstallStatus.PermissionNo)
                    }
                }
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                val uriList = getPermissionUriList()
                // A null list, meaning some path gave no URI, counts the same as having no
                // directories: PermissionNo.
                if (uriList.isNullOrEmpty()) {
                    viewModel.setInstallStatus(InstallStatus.PermissionNo)
                    return@launch
                }

                // 使用 firstOrNull 来简化找出未授权项
                val notAuthedUri =
                    uriList.firstOrNull { !canReadUri(it) }
                if (notAuthedUri == null) {
                    // 所有 Uri 已经授权
                    viewModel.setInstallStatus(InstallStatus.Installing)
                } else {
                    // 启动权限请求
                    permissionLauncher.launch(notAuthedUri)
                }
            }
        }
    }

    /**
     * Registered while the fragment is constructed, as the activity result API requires. A
     * returned tree URI is made persistable for read and write, and then checkPermission
     * re-evaluates all URIs. A null result returns without changing the install status.
     */
    private val permissionLauncher =
        registerForActivityResult(AccessAppDataDir) { result ->
            if (null == result) {
                return@registerForActivityResult
            }
            Utils.getApp().contentResolver.takePersistableUriPermission(
                result,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            checkPermission()
        }

    /**
     * Turns fileMap into the directories that need a tree grant. Each key's path without its
     * extension is stripped from its files' paths, and the rest is cut to its first three
     * segments. Example: key /x/p.zip and file /x/p/Android/data/pkg/files/a.dat give
     * Android/data/pkg/files/a.dat. The repeat moves end to 8, 13 and 17, so substring(0, 16) is
     * Android/data/pkg.
     */
    private suspend fun getPermissionUriList(): List<Uri>? {
        val depth = 3
        val permissionPaths =
            viewModel.awaitState().fileMap.entries.flatMap { (key, value) ->
                val parentPath = key.absolutePath
                val prefix = parentPath
                    .substring(0, parentPath.lastIndexOf('.'))
                value.map {
                    it.absolutePath
                        .removePrefix(prefix)
                        .removePrefix("/")
                }
            }.distinct().map {
                // 保留路径的前三段
                var end = 0
                repeat(depth) { _ -> end = it.indexOf('/', end) + 1 }
                it.substring(0, end - 1)
            }.distinct()

        val uriList = permissionPaths.map {
            buildPatchUri(it)
        }.filterNotNull()
        // Returning null when any path yields no URI makes callers treat a partial list as no
        // permission.
        if (permissionPaths.size != uriList.size) {
            return null
        } else {
            return uriList
        }
    }

    /**
     * A URI that yields no tree DocumentFile is treated as unreadable.
     */
    private fun canReadUri(uri: Uri): Boolean {
        val dirDocFile: DocumentFile? =
            DocumentFile.fromTreeUri(requireContext().applicationContext, uri)
        return dirDocFile?.canRead() ?: false
    }

    /**
     * Runs after each grant. A null or empty list gives PermissionNo, and all readable gives
     * Installing. Otherwise getPermission is called directly for the next unreadable URI, because
     * the status is already Permissioning and the uniqueOnly observer in onCreate would not fire
     * again.
     */
    private fun checkPermission() {
        lifecycleScope.launch(Dispatchers.Default) {
            val uriList = getPermissionUriList()
            val all = if (uriList.isNullOrEmpty()) {
                InstallStatus.PermissionNo // 没权限请求
            } else if (uriList.all { canReadUri(it) }) {
                InstallStatus.Installing
            } else {
                getPermission()
                InstallStatus.Permissioning // 有权限没全
            }
            viewModel.setInstallStatus(all)
        }
    }

    /**
     * Example: Android/data/pkg is percent-encoded together with the colon as
     * %3AAndroid%2Fdata%2Fpkg and appended to the primary-storage tree URI.
     */
    private fun buildPatchUri(path: String): Uri? {
        // The ":path" document id on primary storage goes through urlEncode before being appended to
        // the tree URI.
        return Uri.parse("content://com.android.externalstorage.documents/tree/primary" + EncodeUtils.urlEncode(":${path}"))
    }

    private fun startInstall() {
        // Copying runs on Default to keep file I/O off the main thread; Success is set once
        // processFileMap returns, InstallFail once a file could not be written.
        lifecycleScope.launch(Dispatchers.Default) {
            // copy to dir
            val state = viewModel.awaitState()
            // runCatching turns any exception from the copy into InstallFail, including the
            // IOExceptions the helpers throw. Files copied before the failure stay where they were
            // written.
            val copied = runCatching { processFileMap(state.fileMap) }.isSuccess
            viewModel.setInstallStatus(if (copied) InstallStatus.Success else InstallStatus.InstallFail)
        }
    }

    /**
     * Each key's path without its extension is the source root of its files, and the part of each
     * file path below that root is the relative target. For example,
     * /x/p/Android/data/pkg/files/a.dat under key /x/p.zip targets Android/data/pkg/files/a.dat.
     * Files are copied one at a time, and the first exception stops the rest.
     */
    private fun processFileMap(fileMap: Map<File, Set<File>>) {
        fileMap.forEach { (key, fileList) ->
            val parentPath = key.absolutePath
            val phoneDirInApkList = parentPath.substring(
                0,
                parentPath.lastIndexOf('.')
            )
            fileList.forEach {
                val targetPath =
                    it.absolutePath.removePrefix(phoneDirInApkList).removePrefix("/")
                extractFile(it, targetPath)
            }
        }

        val list = fileMap.entries.flatMap { (key, fileList) ->
            val parentPath = key.absolutePath
            val phoneDirInApkList = parentPath.substring(
                0,
                parentPath.lastIndexOf('.')
            )
            fileList.map {
                val targetPath =
                    it.absolutePath.removePrefix(phoneDirInApkList).removePrefix("/")
                targetPath
            }
        }
    }

    private fun extractFile(
        it: File,
        targetPath: String,
    ) {
        // Before Q, the relative path is resolved directly under the external storage root, for
        // example <root>/Android/data/pkg/files/a.dat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val pathParts = targetPath.split("/")
            copyFilePath(it, File(PathUtils.getExternalStoragePath()), pathParts)
        } else {
            // 处理 >= Android Q 的逻辑
            val permissionDir =
                args.patch.targetDir
            // The path is split just after the first occurrence of the patch's targetDir. With
            // targetPath Android/data/pkg/files/a.dat and targetDir Android/data/pkg, the tree
            // root is Android/data/pkg and the remaining parts are files and a.dat.
            val commonRootPath =
                targetPath.substring(
                    0,
                    targetPath.indexOf(permissionDir) + permissionDir.length
                )
            val treeUri = buildPatchUri(commonRootPath)
                ?: throw IOException(commonRootPath)
            val dirDocFile: DocumentFile? =
                DocumentFile.fromTreeUri(Utils.getApp(), treeUri)
            if (null == dirDocFile) {
                throw IOException(commonRootPath)
            }
            val pathParts = targetPath.removePrefix(commonRootPath).removePrefix("/")
                .split("/")
            copyDocumentTree(dirDocFile, pathParts, it)
        }
    }

    /**
     * Consumes one segment per call. A last segment equal to the file's name means the file itself
     * is written; any other segment is a directory handled by copyDocumentEntry. An empty list
     * ends the walk without writing, which is where a path ends if its last segment is not the
     * file's name.
     */
    private fun copyDocumentTree(
        docFile: DocumentFile,
        pathParts: List<String>,
        file: File
    ) {
        if (pathParts.isEmpty()) return

        val part = pathParts.first()
        if (part == file.name && pathParts.size == 1) {
            copyFileContent(docFile, file)
        } else {
            copyDocumentEntry(docFile, pathParts.drop(1), part, file)
        }
    }

    private fun copyDocumentEntry(
        docFile: DocumentFile,
        pathParts: List<String>,
        part: String,
        file: File
    ) {
        // "_apkhub_" 匹配任意子目录
        if (part == "_apkhub_") {
            // The remaining segments are applied inside every child listed here, so one source
            // file can be written into several existing subdirectories, or into none when the
            // directory is empty.
            docFile.listFiles().forEach {
                copyDocumentTree(it, pathParts, file)
            }
        } else {
            // An existing child is reused; if it is missing and cannot be created, the copy fails.
            val subDocFile = docFile.findFile(part)
                ?: docFile.createDirectory(part)
                ?: throw IOException(part)

            copyDocumentTree(subDocFile, pathParts, file)
        }
    }

    private fun copyFileContent(
        docFile: DocumentFile,
        file: File
    ) {
        // An existing document with the file's name is reused, and createFile receives an empty
        // MIME type. Mode wt truncates before writing, so a shorter file leaves no old bytes
        // behind. A null output stream fails the copy just as a missing document does.
        val targetFile = docFile.findFile(file.name)
            ?: docFile.createFile("", file.name)
            ?: throw IOException(file.name)

        file.inputStream().use { input ->
            Utils.getApp().contentResolver
                .openOutputStream(targetFile.uri, "wt")
                ?.use { input.copyTo(it) } ?: throw IOException(file.name)
        }
    }

    /**
     * Counterpart of copyDocumentTree on java.io.File for before Q. It follows the same segment
     * walk and writes the file when the last segment matches its name.
     */
    private fun copyFilePath(docFile: File, parentFile: File, pathParts: List<String>) {
        if (pathParts.isEmpty()) return

        val part = pathParts.first()
        if (part == docFile.name && pathParts.size == 1) {
            copyFileToDestination(docFile, File(parentFile, part))
        } else {
            copyFilePathEntry(docFile, parentFile, pathParts, part)
        }
    }

    private fun copyFileToDestination(docFile: File, destination: File) {
        // Parent directories are created as needed and an existing destination is overwritten;
        // copyTo throws on failure, which startInstall reports as InstallFail.
        destination.parentFile?.mkdirs()
        docFile.copyTo(destination, overwrite = true)
    }

    private fun copyFilePathEntry(
        docFile: File,
        parentFile: File,
        pathParts: List<String>,
        part: String
    ) {
        // "_apkhub_" 匹配任意子目录
        if (part == "_apkhub_") {
            // listFiles returns null for a non-directory or on an I/O error, and then nothing is
            // copied; otherwise the walk continues inside every listed entry.
            parentFile.listFiles()
                ?.forEach { copyFilePath(docFile, it, pathParts.drop(1)) }
        } else {
            // Non-wildcard directories are not checked here; copyFileToDestination creates any
            // missing ones before writing.
            copyFilePath(docFile, File(parentFile, part), pathParts.drop(1))
        }
    }

    companion object
}
