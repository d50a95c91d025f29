/*
 * Backs a detail screen for verifying one APK, identified by args.apkId. Each public action hands
 * BaseViewModel.loadData a state property, a reducer that copies the async result into that field,
 * and one repo call, so each request has its own slot in VerifyApkDetailState. Args come as
 * FromApk or FromReport, and only FromReport supplies a report id. Button status updates are
 * written straight into state.
 */
package com.lantalin.ui.holder.impl.verify.apk.detail

import square.api.SquareApi
import app.paging.BaseViewModel
import apkstatus.ApkBtnStatus
import app.verify.model.VerifyApkConstants
import factory.ViewModelFactory
import app.btnstatus.ButtonStatusListener
import state.VerifyApkDetailState
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools

internal class VerifyApkDetailVM(
    koin: Koin,
    private val args: VerifyApkDetailArgs,
) : BaseViewModel<VerifyApkDetailState>(
    VerifyApkDetailState()
), ButtonStatusListener {

    // Repository resolved lazily through koin
    @OptIn(KoinInternalApi::class)
    private val repo: SquareApi by run {
        val mode = KoinPlatformTools.defaultLazyMode()
        // The root scope is captured at construction, but SquareApi is only looked up on first
        // access to repo, so a missing binding fails then rather than here.
        val scope = koin.scopeRegistry.rootScope
        lazy(mode) { scope.get<SquareApi>(SquareApi::class, null, null) }
    }

    fun loadData() {
        loadData(
            VerifyApkDetailState::fetchDataAsync,
            { copy(fetchDataAsync = it) },
        ) { repo.loadVerifyApkDetail(args.apkId) }
    }

    fun postReportInvalid() {
        // Marking a report invalid needs a report id, so with FromApk args this returns without
        // starting a request or touching state.
        if (args !is VerifyApkDetailArgs.FromReport) {
            return
        }
        loadData(
            VerifyApkDetailState::postReportInvalidAsync,
            { copy(postReportInvalidAsync = it) },
        ) {
            repo.postReportInvalid(
                args.apkId,
                args.reportId
            )
        }
    }

    fun startDload() {
        loadData(
            VerifyApkDetailState::fetchDloadAsync,
            { copy(fetchDloadAsync = it) },
        ) { repo.loadApkDloadInfo(args.apkId) }
    }

    fun postVerifyApkDown() {
        // The when is exhaustive over both arg forms; FromApk sends a null report id to the repo.
        val reportId = when (args) {
            is VerifyApkDetailArgs.FromApk -> null
            is VerifyApkDetailArgs.FromReport -> args.reportId
        }
        loadData(
            VerifyApkDetailState::postVerifyApkDownAsync,
            { copy(postVerifyApkDownAsync = it) },
        ) {
            repo.postVerifyApkDown(
                args.apkId,
                reportId
            )
        }
    }

    fun postVerifyResult(status: VerifyApkConstants) {
        val reportId = when (args) {
            is VerifyApkDetailArgs.FromApk -> null
            is VerifyApkDetailArgs.FromReport -> args.reportId
        }
        loadData(
            VerifyApkDetailState::postResultAsync,
            { copy(postResultAsync = it) },
        ) {
            repo.postVerifyApkResult(
                args.apkId,
                reportId,
                status,
            )
        }
    }

    /**
     * apkId and pkgName are ignored, so any reported status replaces btnStatus whichever APK it
     * belongs to.
     */
    override fun onStatusChanged(
        apkId: String,
        pkgName: String,
        btnStatus: ApkBtnStatus
    ) = setState { copy(btnStatus = btnStatus) }

    companion object :
        ViewModelFactory<VerifyApkDetailVM, VerifyApkDetailState>() {
        override fun create(
            context: ViewModelContext,
            koin: Koin
        ): VerifyApkDetailVM {
            // The cast throws ClassCastException if the screen was opened with args of another
            // type.
            val args = context.args() as VerifyApkDetailArgs
            return VerifyApkDetailVM(koin, args)
        }
    }
}
