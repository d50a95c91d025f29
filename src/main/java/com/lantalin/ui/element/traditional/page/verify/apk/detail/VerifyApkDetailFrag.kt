package com.lantalin.ui.element.traditional.page.verify.apk.detail

import android.os.Bundle
import android.view.View
import app.album.icon.ApkDownloadErrorToast
import app.verify.model.VerifyApkConstants
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragVerifyApkDetailBinding
import com.lantalin.ui.element.traditional.page.verify.apk.detail.rv.VerifyApkDetailRecordModel
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailArgs
import com.lantalin.ui.holder.impl.verify.apk.detail.VerifyApkDetailVM
import kotlin.reflect.KProperty1
import state.VerifyApkDetailState
import te.ItemNavigator
import verify.VerifyPostsStatus

/**
 * An app's review (args VerifyApkDetailArgs): the app and its review log; pass, refuse, take down,
 * and, opened from a report, void the report. After each action the log is loaded again.
 */
class VerifyApkDetailFrag : BaseBindingFrag<FragVerifyApkDetailBinding>() {

    override val layoutId: Int = R.layout.frag_verify_apk_detail
    override val viewBinding: FragVerifyApkDetailBinding by FragmentViewBindingDelegate(FragVerifyApkDetailBinding::class.java, this)

    private val args: VerifyApkDetailArgs by args()
    private val viewModel: VerifyApkDetailVM by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnVerifyApkDetailPass.setOnClickListener { viewModel.postVerifyResult(VerifyApkConstants(VerifyPostsStatus.Passed.code())) }
            btnVerifyApkDetailRefuse.setOnClickListener { viewModel.postVerifyResult(VerifyApkConstants(VerifyPostsStatus.Rejected.code())) }
            btnVerifyApkDetailDown.setOnClickListener { viewModel.postVerifyApkDown() }
            btnVerifyApkDetailInvalid.visibility = if (args is VerifyApkDetailArgs.FromReport) View.VISIBLE else View.GONE
            btnVerifyApkDetailInvalid.setOnClickListener { viewModel.postReportInvalid() }
        }
        listOf<KProperty1<VerifyApkDetailState, Async<*>>>(
            VerifyApkDetailState::postResultAsync, VerifyApkDetailState::postVerifyApkDownAsync, VerifyApkDetailState::postReportInvalidAsync,
        ).forEach { prop ->
            viewModel.onAsync(prop, uniqueOnly(prop.name), onFail = { ApkDownloadErrorToast.show(it, this) }) {
                ToastUtils.showShort(R.string.string_verify_apk_detail_done)
                viewModel.loadData()
            }
        }
        viewModel.loadData()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val summary = state.fetchDataAsync() ?: return@withState
        viewBinding.tvVerifyApkDetailName.text = summary.apkInfo.label
        viewBinding.tvVerifyApkDetailName.setOnClickListener { ItemNavigator.justJumpAppInfo(summary.apkInfo.packageName) }
        viewBinding.tvVerifyApkDetailVersion.text =
            StringUtils.getString(R.string.string_verify_apk_detail_version_format, summary.apkInfo.packageName, summary.versionName)
        viewBinding.rvVerifyApkDetail.setModels(summary.records.mapIndexed { i, record ->
            VerifyApkDetailRecordModel().setKey("$i").setUserInfo(record.userInfo).setTip(record.tip)
        })
    }

    companion object {
        /** Opens the review of the app in [args]. */
        fun start(args: VerifyApkDetailArgs) = FragmentHostActivity.start(VerifyApkDetailFrag::class.java, args)
    }
}
