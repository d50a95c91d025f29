/*
 * A review screen for one app, driven by VerifyApkDetailVM state. The action buttons post results
 * through the view model, and each post's success shows a toast and reloads the data. invalidate
 * redraws the name, version, record list and download button label from state. The download button
 * either starts the view model's download or hands the current button status to
 * ApkStatusClickHandler. When the download info arrives, the fragment observes that app version's
 * download and also creates its entry in DownloadRepository, which is how btnStatus comes to
 * follow it.
 */
package com.lantalin.ui.element.traditional.page.verify.apk.detail

import android.os.Bundle
import android.view.View
import apkstatus.ApkBtnStatus
import app.album.icon.ApkDownloadErrorToast
import app.apk.click.ApkStatusClickHandler
import app.verify.model.VerifyApkConstants
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragVerifyApkDetailBinding
import com.lantalin.ui.element.traditional.page.verify.apk.detail.rv.VerifyApkDetailRecordModel
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailVM
import domain.DownloadRepository
import kotlin.reflect.KProperty1
import model.DownloadFile
import org.koin.android.ext.android.inject
import state.VerifyApkDetailState
import te.ItemNavigator
import verify.VerifyPostsStatus

/**
 * An app's review (args VerifyApkDetailArgs): the app and its review log; pass, refuse, take down,
 * and, opened from a report, void the report. After each action the log is loaded again. The download button
 * fetches the app under review to test it and then follows its download ([VerifyApkDetailState.btnStatus]).
 */
class VerifyApkDetailFrag : BaseBindingFrag<FragVerifyApkDetailBinding>() {

    override val layoutId: Int = R.layout.frag_verify_apk_detail
    override val viewBinding: FragVerifyApkDetailBinding by FragmentViewBindingDelegate(FragVerifyApkDetailBinding::class.java, this)

    private val args: VerifyApkDetailArgs by args()
    private val viewModel: VerifyApkDetailVM by fragmentViewModel()
    private val dloadRepo by inject<DownloadRepository>()
    /**
     * Created on first use, which happens on the first download tap whose status is not null or
     * Update.Available. Its trailing lambda does nothing.
     */
    private val apkStatusClickHandler by lazy { ApkStatusClickHandler(this) { Unit } }
    /**
     * Stays null until onViewCreated, which is why the download callback reaches it through ?.
     */
    private var observeDload: ObserveDloadUseCase? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnVerifyApkDetailPass.setOnClickListener { viewModel.postVerifyResult(VerifyApkConstants(VerifyPostsStatus.Passed.code())) }
            btnVerifyApkDetailRefuse.setOnClickListener { viewModel.postVerifyResult(VerifyApkConstants(VerifyPostsStatus.Rejected.code())) }
            btnVerifyApkDetailDown.setOnClickListener { viewModel.postVerifyApkDown() }
            // Only FromReport args show the invalid-report button. Any other args hide it with
            // GONE, so it takes no space.
            btnVerifyApkDetailInvalid.visibility = if (args is VerifyApkDetailArgs.FromReport) View.VISIBLE else View.GONE
            btnVerifyApkDetailInvalid.setOnClickListener { viewModel.postReportInvalid() }
            btnVerifyApkDetailDload.setOnClickListener { onDloadClick() }
        }
        // Built with the view's lifecycle owner, and before the onAsync subscriptions, so it is
        // already set when the download callback runs.
        observeDload = ObserveDloadUseCase(viewLifecycleOwner, viewModel)
        // The review's own download info: the button follows that version, and its files are downloaded.
        viewModel.onAsync(VerifyApkDetailState::fetchDloadAsync, uniqueOnly(), onFail = { ApkDownloadErrorToast.show(it, this) }) { info ->
            info as ApkDloadInfo.Success
            // Keyed by apk id, package name and version code and tagged with TAG, so the button
            // status tracks this exact version.
            observeDload?.observe(info.apkId, info.pkgName, info.versionCode, TAG)
            // Each patch becomes one DownloadFile with its path and size, and these make up the
            // download's file list.
            dloadRepo.createDownload(info.apkId, info.label, info.iconUrl, info.pkgName, info.versionCode, info.versionName,
                info.patchList.map { DownloadFile(it.path, it.size) })
        }
        // The three post results share one handler. Each subscription gets its own uniqueOnly id
        // from the property name, so they do not collide. Every success toasts and then reloads
        // the data.
        listOf<KProperty1<VerifyApkDetailState, Async<*>>>(
            VerifyApkDetailState::postResultAsync, VerifyApkDetailState::postVerifyApkDownAsync, VerifyApkDetailState::postReportInvalidAsync,
        ).forEach { prop ->
            viewModel.onAsync(prop, uniqueOnly(prop.name), onFail = { ApkDownloadErrorToast.show(it, this) }) {
                ToastUtils.showShort(R.string.string_verify_apk_detail_done)
                viewModel.loadData()
            }
        }
        // The first load; the same call runs again after each successful action.
        viewModel.loadData()
    }

    /** Not yet downloaded: the review's download starts; otherwise the tap goes as on the app's page (pause, resume, install). */
    private fun onDloadClick() = withState(viewModel) { state ->
        when (val status = state.btnStatus) {
            // A null status, meaning no download is known yet, or an available update starts the
            // view model's download. Every other status, such as Downloading or Finished.Success,
            // goes to the shared click handler.
            null, is ApkBtnStatus.Update.Available -> viewModel.startDload()
            else -> apkStatusClickHandler.handleClick(status, null, null) { }
        }
    }

    /**
     * The download label is set on every state change, even before the summary has loaded. The
     * else branch covers null and any status not listed, and shows the download text.
     */
    override fun invalidate() = withState(viewModel) { state ->
        viewBinding.btnVerifyApkDetailDload.setText(
            when (state.btnStatus) {
                is ApkBtnStatus.Update.Downloading -> R.string.string_apk_detail_status_downloading
                is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> R.string.string_apk_detail_status_resume
                is ApkBtnStatus.Finished.Success -> R.string.string_apk_detail_status_install
                is ApkBtnStatus.Installed.Open -> R.string.string_apk_detail_status_open
                else -> R.string.string_apk_detail_status_download
            }
        )
        // fetchDataAsync() gives null while no value is held; until then the name, version and
        // records keep their last content.
        val summary = state.fetchDataAsync() ?: return@withState
        viewBinding.tvVerifyApkDetailName.text = summary.apkInfo.label
        viewBinding.tvVerifyApkDetailName.setOnClickListener { ItemNavigator.justJumpAppInfo(summary.apkInfo.packageName) }
        viewBinding.tvVerifyApkDetailVersion.text =
            StringUtils.getString(R.string.string_verify_apk_detail_version_format, summary.apkInfo.packageName, summary.versionName)
        // Records are keyed by their index, for example "0" and "1", so models are matched by
        // position, not by what the record holds.
        viewBinding.rvVerifyApkDetail.setModels(summary.records.mapIndexed { i, record ->
            VerifyApkDetailRecordModel().setKey("$i").setUserInfo(record.userInfo).setTip(record.tip)
        })
    }

    companion object {
        /**
         * The tag passed with each download observation.
         */
        private const val TAG = "verify_apk_detail"

        /** Opens the review of the app in [args]. */
        fun start(args: VerifyApkDetailArgs) = FragmentHostActivity.start(VerifyApkDetailFrag::class.java, args)
    }
}
