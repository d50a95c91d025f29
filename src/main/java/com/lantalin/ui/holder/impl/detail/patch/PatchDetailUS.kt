package com.lantalin.ui.holder.impl.detail.patch

import com.airbnb.mvrx.MavericksState
import download.Downloader.DownloadStatus
import java.io.File

/**
 * A patch's page: its install step, whether Continue shows, each zip's download (by url) and the
 * files each downloaded zip held ([fileMap]: zip → its extracted files).
 */
data class PatchDetailUS(
    val args: PatchDetailArgs,
    val installStatus: InstallStatus = InstallStatus.Idle,
    val showContinue: Boolean = true,
    val downloadInfoMap: Map<String, DownloadInfo> = emptyMap(),
    val fileMap: Map<File, Set<File>> = emptyMap(),
) : MavericksState {

    constructor(args: PatchDetailArgs) : this(args, InstallStatus.Idle)

    enum class InstallStatus { Idle, PermissionNo, Permissioning, Installing, InstallFail, Success }

    /** One zip's download: its [status] and the bytes received so far. */
    data class DownloadInfo(
        val status: DownloadStatus,
        val downloadedSize: Long,
    )
}
