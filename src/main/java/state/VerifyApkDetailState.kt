package state

import apkstatus.ApkBtnStatus
import app.verify.model.VerifyApkConstants
import app.verify.model.VerifyApkSummary
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.dload.ApkDloadInfo

/** State of the app review detail: the loaded summary, each review call and the download button. */
data class VerifyApkDetailState(
    val fetchDataAsync: Async<VerifyApkSummary> = Uninitialized,
    val postReportInvalidAsync: Async<Unit> = Uninitialized,
    val fetchDloadAsync: Async<ApkDloadInfo> = Uninitialized,
    val postVerifyApkDownAsync: Async<Unit> = Uninitialized,
    val postResultAsync: Async<VerifyApkConstants> = Uninitialized,
    val btnStatus: ApkBtnStatus? = null,
) : MavericksState
