/*
 * Shows an install dialog for a set of package files and drives it from one shared state flow.
 * onCreate resets the flow to Idle and runs checkInstallState, which checks the arguments, the ROM
 * and the install permission, then publishes a Message, PermissionRequired or Text summary state.
 * onViewCreated binds the views, and showDialog fades them in and collects the flow into
 * renderState, which sets texts, backgrounds, visibility and button handlers for each state. The
 * buttons start Installer on a background coroutine, open the unknown-sources settings, or fade
 * the dialog out and finish the activity. onResume re-checks after the user returns from settings,
 * and turns a finished Installing state into Success or Failed.
 */
package com.lantalin.lib.installer

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.apk.remote.PackageLocalApi

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.lantalin.lib.installer.databinding.FragmentInstallBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import net.lingala.zip4j.ZipFile

import org.koin.android.ext.android.inject

import rom.RomUtil

class InstallFragment : Fragment(R.layout.fragment_install) {

    companion object {
        /**
         * Lives in the companion object, so every instance of this fragment shares one flow and it
         * keeps its last value after a fragment is gone; onCreate resets it to Idle before any
         * check runs.
         */
        val stateHolder: MutableStateFlow<InstallState> by lazy { MutableStateFlow(InstallState.PermissionRequired) }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; all view work goes through binding?, so
     * animator and flow callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentInstallBinding? = null

    private val installService: PackageLocalApi by inject()

    /**
     * A missing "fileList" argument gives an empty list, which checkInstallState reports with the
     * incomplete message.
     */
    private val fileList: List<File> by lazy {
        arguments?.getStringArray("fileList")?.map { File(it) } ?: emptyList()
    }
    private val label: String? by lazy {
        arguments?.getString("label")
    }
    private val pkgName: String? by lazy {
        arguments?.getString("pkgName")
    }
    /**
     * Bundle.getLong gives 0 for a missing key. onResume uses this value as the lowest installed
     * version code that counts as Success, so 0 accepts any installed version.
     */
    private val versionCode: Long by lazy {
        arguments?.getLong("versionCode") ?: 0L
    }

    private fun onClickStart(view: View) {
        dismissWithAnimation(view)
    }

    /**
     * The per-app unknown-sources screen exists only from API 26, so on older releases this
     * returns and the button does nothing. The package: URI opens the page for this app.
     */
    private fun openUnknownSourcesSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val uri = Uri.parse("package:${context?.packageName}")
        val intent = Intent()
        intent.data = uri
        intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        startActivity(intent)
    }

    private fun showDialog() {
        binding?.apply {
            tvInstallDialogTitle.text = label

            animateIn()

            // The collector is scoped to the view lifecycle, so it stops in onDestroyView. A
            // StateFlow gives its current value at once, so the dialog shows the latest state as
            // soon as it appears.
            viewLifecycleOwner.lifecycleScope.launch { stateHolder.onEach(::renderState).launchIn(this) }
        }
    }

    private fun dismissWithAnimation(view: View) {
        // Disabling the tapped view keeps a second tap from starting another fade-out and a second
        // finish.
        view.isClickable = false
        animateOut()
    }

    private fun finishActivity() {
        activity?.finishAfterTransition()
    }

    /**
     * Each call rewrites every dialog element from the state alone. For example, Installing shows
     * the progress background and bar and hides both buttons. Message shows only the start button,
     * styled as a single cancel. Text is left-aligned, so the multi-line summary reads as a list.
     */
    private fun renderState(state: InstallState) {
        binding?.apply {
            bgInstallDialogContent.setBackgroundResource(
                if (state is InstallState.Installing) R.drawable.bg_install_dialog_progress
                else R.drawable.bg_install_dialog_content
            )
            tvInstallDialogTitle.text =
                if (state is InstallState.PermissionRequired) StringUtils.getString(R.string.install_dialog_title_permission)
                else label
            tvInstallDialogContent.text = when (state) {
                InstallState.Failed -> StringUtils.getString(R.string.install_dialog_tip_failed)
                is InstallState.Message -> StringUtils.getString(state.messageRes())
                is InstallState.Text -> state.text()
                InstallState.Idle -> ""
                is InstallState.Installing -> StringUtils.getString(R.string.install_dialog_tip_installing)
                InstallState.PermissionRequired -> StringUtils.getString(R.string.install_dialog_tip_permission_install)
                InstallState.Success -> StringUtils.getString(R.string.install_dialog_tip_success)
            }
            tvInstallDialogContent.gravity =
                if (state is InstallState.Text) Gravity.START
                else Gravity.CENTER
            pbInstallDialogProgress.visibility =
                if (state is InstallState.Installing) View.VISIBLE
                else View.GONE
            btnInstallDialogButtonStart.visibility =
                if (state is InstallState.Installing) View.GONE
                else View.VISIBLE
            btnInstallDialogButtonStart.setBackgroundResource(
                if (state is InstallState.Message) R.drawable.bg_install_dialog_btn_only
                else R.drawable.bg_install_dialog_btn_start
            )
            btnInstallDialogButtonEnd.visibility =
                if (state is InstallState.Installing || state is InstallState.Message) View.GONE
                else View.VISIBLE
            // Listeners are replaced on each render, so a button runs the handler of the state it
            // is showing. Installing needs none because both buttons are hidden.
            when (state) {
                InstallState.Failed -> {
                    btnInstallDialogButtonStart.setText(R.string.install_dialog_btn_cancel)
                    btnInstallDialogButtonStart.setOnClickListener(::onCancelClick)
                    btnInstallDialogButtonEnd.setText(R.string.install_dialog_btn_retry)
                    btnInstallDialogButtonEnd.setOnClickListener(::onRetryClick)
                }

                is InstallState.Message -> {
                    btnInstallDialogButtonStart.setText(R.string.install_dialog_btn_cancel)
                    btnInstallDialogButtonStart.setOnClickListener(::onCancelStartClick)
                }

                is InstallState.Text -> {
                    btnInstallDialogButtonStart.setText(R.string.install_dialog_btn_cancel)
                    btnInstallDialogButtonStart.setOnClickListener(::onCancelContinueClick)
                    btnInstallDialogButtonEnd.setText(R.string.install_dialog_btn_continue)
                    btnInstallDialogButtonEnd.setOnClickListener(::onContinueClick)
                }

                is InstallState.Installing -> {}

                InstallState.Idle -> {}
                InstallState.PermissionRequired -> {
                    btnInstallDialogButtonStart.setText(R.string.install_dialog_btn_permission_refuse)
                    btnInstallDialogButtonStart.setOnClickListener(::onPermissionRefuseClick)
                    btnInstallDialogButtonEnd.setText(R.string.install_dialog_btn_permission_agree)
                    btnInstallDialogButtonEnd.setOnClickListener(::onPermissionAgreeClick)
                }

                InstallState.Success -> {
                    btnInstallDialogButtonStart.setText(R.string.install_dialog_btn_close)
                    btnInstallDialogButtonStart.setOnClickListener(::onCloseClick)
                    btnInstallDialogButtonEnd.setText(R.string.install_dialog_btn_open)
                    btnInstallDialogButtonEnd.setOnClickListener(::onOpenClick)
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        view.isClickable = false
        animateOut()
    }

    /**
     * The app is launched at once. It is launched a second time after the fade-out only if it is
     * still not in the foreground, just before the activity finishes.
     */
    private fun onOpenClick(view: View) {
        view.isClickable = false
        AppUtils.launchApp(pkgName)
        animateOut { if (pkgName != null && !AppUtils.isAppForeground(pkgName!!)) AppUtils.launchApp(pkgName) }
    }

    private fun onCancelClick(view: View) {
        onClickStart(view)
    }

    /**
     * Retry and Continue both call startInstall directly and do not run checkInstallState again.
     */
    private fun onRetryClick(view: View) {
        startInstall()
    }

    private fun onCancelStartClick(view: View) {
        onClickStart(view)
    }

    private fun onCancelContinueClick(view: View) {
        onClickStart(view)
    }

    private fun onContinueClick(view: View) {
        startInstall()
    }

    private fun onPermissionRefuseClick(view: View) {
        dismissWithAnimation(view)
    }

    /**
     * Only opens settings and leaves the dialog in place. When the user comes back, onResume sees
     * PermissionRequired and re-runs checkInstallState.
     */
    private fun onPermissionAgreeClick(view: View) {
        openUnknownSourcesSettings()
    }

    /**
     * The backdrop bgInstallDialog is left out on purpose, because it is faded by its own
     * ViewPropertyAnimator.
     */
    private fun setDialogAlpha(binding: FragmentInstallBinding, alpha: Float) {
        binding.bgInstallDialogContent.alpha = alpha
        binding.tvInstallDialogTitle.alpha = alpha
        binding.tvInstallDialogContent.alpha = alpha
        binding.pbInstallDialogProgress.alpha = alpha
        binding.btnInstallDialogButtonStart.alpha = alpha
        binding.btnInstallDialogButtonEnd.alpha = alpha
    }

    /**
     * The backdrop fades in over 500 ms. The contents fade from 0 to 1 over the next 500 ms,
     * starting after a 500 ms delay, so they appear only once the backdrop is opaque, 1 s in
     * total.
     */
    private fun animateIn() {
        binding?.apply {
            bgInstallDialog.animate().setDuration(500).alpha(1f).start()

            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(::onFadeInUpdate)
                startDelay = 500
                duration = 500
                start()
            }
        }
    }

    private fun onFadeInUpdate(animator: ValueAnimator) {
        // Returns if the view was destroyed mid-animation. A non-Float animated value falls back
        // to 0.
        setDialogAlpha(binding ?: return, (animator.animatedValue as? Float) ?: 0f)
    }

    /**
     * The reverse of animateIn: the contents fade out at once over 500 ms, then the backdrop fades
     * out after a 500 ms delay. Its end action runs onEnd and then finishes the activity. If
     * binding is already null, neither onEnd nor the finish runs.
     */
    private fun animateOut(onEnd: () -> Unit = {}) {
        binding?.apply {
            bgInstallDialog
                .animate()
                .setDuration(500)
                .setStartDelay(500)
                .alpha(0f)
                .withEndAction { onEnd(); finishActivity() }
                .start()

            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(::onFadeOutUpdate)
                duration = 500
                start()
            }
        }
    }

    private fun onFadeOutUpdate(animator: ValueAnimator) {
        setDialogAlpha(binding ?: return, (animator.animatedValue as? Float) ?: 0f)
    }

    private fun startInstall() {
        // Runs on Default in the fragment's lifecycleScope, so the coroutine is cancelled when the
        // fragment is destroyed. On the Continue path pkgName is non-null, because
        // checkInstallState returns with a Message before it publishes Text when pkgName is null.
        lifecycleScope.launch(Dispatchers.Default) {
            Installer().install(
                requireContext(),
                pkgName!!,
                fileList
            )
        }
    }

    private fun checkInstallState() {
        // Runs on IO because it may open zip files and read file lengths. The checks return early
        // in a fixed order: incomplete arguments, MIUI multi-apk, missing permission, and then the
        // summary.
        lifecycleScope.launch(Dispatchers.IO) {
            // Lazy, so archives are opened only when the MIUI check is reached, after the
            // file-existence check. It counts names ending in "apk" across all files and the
            // entries of any xapk. An xapk holding base.apk and one split gives 2, which is true.
            // Two plain .apk files are also true.
            val xapkIncluded by lazy {
                fileList.fold(mutableListOf<String>()) { acc, file ->
                    acc.apply {
                        file.extension.let {
                            if (it == "xapk") ZipFile(file).fileHeaders.map { header -> header.fileName }
                            else listOf(file.name)
                        }.also(acc::addAll)
                    }
                }.count { it.endsWith("apk") } > 1
            }
            if (
                fileList.isEmpty()
                || fileList.any { !it.exists() }
                || label == null
                || pkgName == null
            ) {
                stateHolder.value = InstallState.Message(R.string.install_dialog_tip_incomplete)
                return@launch
            }

            // MIUI 多 apk 文件安装问题
            // 若 xapk 包含 apk 数大于1 禁止安装
            if (RomUtil.isMiui() && xapkIncluded) {
                stateHolder.value = InstallState.Message(R.string.install_dialog_tip_multiple_apk_miui)
                return@launch
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context?.packageManager?.canRequestPackageInstalls() != true
            ) {
                stateHolder.value = InstallState.PermissionRequired
                return@launch
            }

            // Publishes the summary only while the current state's order() is no higher than
            // PermissionRequired's. A recheck from onResume therefore leaves states with a higher
            // order() untouched.
            if (stateHolder.value.order() <= InstallState.PermissionRequired.order()) {
                val sizes = ArrayList<String>()
                // Version details come only from the first plain .apk. A list of only xapk files
                // gives a summary with just the size.
                fileList.firstOrNull { it.extension == "apk" }?.let {
                    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context?.packageManager?.getPackageArchiveInfo(
                            it.absolutePath,
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                        )
                    } else {
                        context?.packageManager?.getPackageArchiveInfo(
                            it.absolutePath,
                            PackageManager.GET_ACTIVITIES
                        )
                    }
                    packageInfo?.run {
                        // longVersionCode needs API 28. Older releases widen the int versionCode.
                        val vc =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode
                            else versionCode.toLong()
                        sizes.add(StringUtils.getString(R.string.install_dialog_tip_info_format_ver_code, vc))
                        sizes.add(StringUtils.getString(R.string.install_dialog_tip_info_format_ver_name, versionName))
                    }
                }
                // Sums the lengths of all files and formats them with integer division. For
                // example, 1024 gives "1024b", 2048 gives "2kb", and 5,500,000 gives 5371 kb, then
                // "5mb".
                sizes.add(fileList.fold(0L) { acc, curr -> acc + curr.length() }.let {
                    if (it <= 1024) "${it}b"
                    else if (it / 1024 <= 1024) "${it / 1024}kb"
                    else "${it / 1024 / 1024}mb"
                }.let { StringUtils.getString(R.string.install_dialog_tip_info_format_size, it) })

                stateHolder.value =
                    InstallState.Text(
                        sizes.joinToString("\n")
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 拦截返回键
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this) { }

        stateHolder.apply {
            value = InstallState.Idle
            onEach {
                // StateFlow drops equal values in a row, so a Success that repeats without change
                // calls removePackage once per collector.
                if (it == InstallState.Success && pkgName != null) installService.removePackage(pkgName!!)
            }.launchIn(lifecycleScope)
        }

        checkInstallState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 应用未安装时删除其 obb 目录
        if (pkgName != null && !AppUtils.isAppInstalled(pkgName)) {
            // The parent of this app's obbDir is the shared obb root. The child named pkgName is
            // the target app's obb folder, and it is deleted when the app did not end up
            // installed.
            File(context?.obbDir?.parent, pkgName!!).deleteRecursively()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        when (val state = stateHolder.value) {
            is InstallState.Installing -> {
                // Only a finished, done Installing step is resolved. Success needs the app
                // installed with a version code at least versionCode. For example, an expected 120
                // with 119 installed gives Failed.
                if (state.progress() is InstallState.Installing.Step.Finished
                    && (state.progress() as InstallState.Installing.Step.Finished).isDone()
                ) {
                    stateHolder.value =
                        if (AppUtils.isAppInstalled(pkgName) && AppUtils.getAppVersionCode(pkgName) >= versionCode)
                            InstallState.Success
                        else
                            InstallState.Failed
                }
            }

            InstallState.PermissionRequired -> {
                checkInstallState()
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before showDialog, because showDialog and the animations read it.
        binding = FragmentInstallBinding.bind(view)
        showDialog()
    }
}
