package com.lantalin.ui.holder.impl.manage.record

import apkstatus.ApkBtnStatus
import app.upload.LocalUploadItem
import com.airbnb.mvrx.MavericksState
import model.DownloadGroupItem

/**
 * The records page: its tab (0 downloads, 1 uploads, 2 updates), edit mode, the download records
 * and the local apps of the upload tab, with the button status of each package.
 */
data class RecordContainerState(
    val tabIndex: Int = 0,
    val isEditMode: Boolean = false,
    val dloadList: List<DownloadGroupItem> = emptyList(),
    val dloadStatus: Map<String, ApkBtnStatus> = emptyMap(),
    val uloadList: List<LocalUploadItem> = emptyList(),
    val uloadStatus: Map<String, ApkBtnStatus> = emptyMap(),
) : MavericksState {

    /** [ManageRecordArgs.Dload] opens the download records. */
    constructor(args: ManageRecordArgs) : this(tabIndex = 0)
}
