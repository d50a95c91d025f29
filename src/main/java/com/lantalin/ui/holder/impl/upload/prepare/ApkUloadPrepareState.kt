package com.lantalin.ui.holder.impl.upload.prepare

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.uload.UloadStatus
import uploaded.UploadedImage

/** The pre-upload page of a local app: whether it may start, the tip, the screenshots and the commit. */
data class ApkUloadPrepareState(
    val args: ApkUloadPrepareArgs,
    val status: Status = Status.NoPermission,
    val tip: String = "",
    val imageList: List<Image> = emptyList(),
    val postAsync: Async<String> = Uninitialized,
) : MavericksState {

    constructor(args: ApkUloadPrepareArgs) : this(args, Status.NoPermission)

    sealed class Status {
        object NoPermission : Status()
        object Ready : Status()
        object Working : Status()
    }

    /** A picked screenshot, keyed by [id], with its upload [status] and, once sent, the [uploaded] image. */
    data class Image(
        val id: String,
        val uri: Uri,
        val status: UloadStatus,
        val uploaded: UploadedImage? = null,
    )
}
