package manage.apk.owner

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.common.ImageWithSize
import management.ManageInfo

/** The uploader's settings page of an app: the loaded settings, the screenshots being edited and the calls' states. */
data class ManageApkState(
    val manageInfo: ManageInfo.Owner? = null,
    val images: Set<ImageWithSize> = emptySet(),
    val fetchState: Async<ManageInfo.Owner> = Uninitialized,
    val deleteState: Async<String> = Uninitialized,
    val updateState: Async<Unit> = Uninitialized,
    val previewImage: ImageWithSize? = null,
) : MavericksState
