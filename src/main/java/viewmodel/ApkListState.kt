package viewmodel

import app.upload.LocalUploadItem
import com.airbnb.mvrx.MavericksState

/** The local apps of the own profile's Local list. */
data class ApkListState(
    val items: List<LocalUploadItem> = emptyList(),
) : MavericksState
