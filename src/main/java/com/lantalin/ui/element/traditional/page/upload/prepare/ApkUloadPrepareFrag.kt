/*
 * Screen that gets storage access, lets the user pick up to four images and upload each one, shows
 * each image's upload status in a list, and then commits the prepared upload. onCreate starts the
 * permission request and registers the handler for the commit result, and onResume loads data once
 * access is present. onViewCreated connects three views of the view model's state to the continue
 * button and the image list. The status picks the button's label and click action, and the button
 * is enabled only when the status is Ready and every image has a Success status. While the status
 * is Working, back presses are swallowed.
 */
package com.lantalin.ui.element.traditional.page.upload.prepare

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.permissionx.guolindev.PermissionX
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragApkUloadPrepareBinding
import com.lantalin.ui.element.traditional.ext.LocalMediaUtil
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPrepareImg
import com.lantalin.ui.element.traditional.picker.MediaPickerLauncher
import com.lantalin.ui.holder.impl.upload.prepare.ApkUloadPrepareArgs
import com.lantalin.ui.holder.impl.upload.prepare.ApkUloadPrepareState
import com.lantalin.ui.holder.impl.upload.prepare.ApkUloadPrepareVM
import branolio.BranoLioPrepareImgModel
import branolio.BranoLioPreparePlusModel
import listutil.mapSelf
import util.ErrorHandler
import util.InputBinder
import util.MediaPickerUtil
import com.luck.picture.lib.config.SelectModeConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ApkUloadPrepareFrag : BaseBindingFrag<FragApkUloadPrepareBinding>() {
    override val layoutId: Int = R.layout.frag_apk_uload_prepare

    override val viewBinding: FragApkUloadPrepareBinding by FragmentViewBindingDelegate(
        FragApkUloadPrepareBinding::class.java,
        this,
    )

    private val viewModel: ApkUloadPrepareVM by fragmentViewModel()

    private val args: ApkUloadPrepareArgs by args()

    // Swallows back presses while enabled (enabled only during upload work)
    private val backCallback by lazy {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        }
    }

    private fun loadPrepareData() {
        viewModel.loadPrepareData()
    }

    /**
     * Returns without doing anything unless read storage is granted and, on Android 11 and later,
     * all-files access is also held. Because onResume calls this, coming back from the settings
     * screen with access granted starts the load.
     */
    private fun loadWhenPermitted() {
        if (!PermissionX.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) return
        loadPrepareData()
    }

    /**
     * Does nothing below Android 11 or when all-files access is already held. Otherwise it opens
     * the settings page for this app's package, and the result is only noticed on the next
     * onResume.
     */
    private fun openAllFilesAccessSettings() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        if (Environment.isExternalStorageManager()) return
        startActivity(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                data = Uri.parse("package:${requireActivity().packageName}")
            },
        )
    }

    /**
     * If read storage is already granted, this goes straight to the all-files step. Otherwise
     * PermissionX asks for it, showing an explanation dialog or a go-to-settings dialog after
     * denials, and moves to the all-files step only when the permission is granted.
     */
    private fun getStoragePermission() {
        if (PermissionX.isGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openAllFilesAccessSettings()
            return
        }

        PermissionX.init(this)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    StringUtils.getString(R.string.string_uload_prepare_permission_tip),
                    StringUtils.getString(R.string.string_uload_prepare_permission_get),
                    StringUtils.getString(R.string.string_uload_prepare_permission_cancel),
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    StringUtils.getString(R.string.string_uload_prepare_permission_tip),
                    StringUtils.getString(R.string.string_uload_prepare_permission_get),
                    StringUtils.getString(R.string.string_uload_prepare_permission_cancel),
                )
            }
            .request { granted, _, _ ->
                if (granted) openAllFilesAccessSettings()
            }
    }

    private fun setupViews() {
        InputBinder.bind(viewBinding.etUloadPrepareTip, null, false, null, viewModel)
        // Adds spacing between items in the image list, and is skipped when the fragment has no
        // context.
        context?.let {
            val builder =
                it.dividerBuilder()
                    ?.asSpace()
                    ?.size(25, 3)
            builder?.build()?.addTo(viewBinding.rvUloadPrepareImg)
        }
    }

    private fun observeState() {
        val stateFlow = viewModel.stateFlow
        stateFlow
            .map { it.status }
            .distinctUntilChanged()
            .onEach { status ->
                val btnUloadPrepareContinue = viewBinding.btnUloadPrepareContinue
                // Back is blocked only while the status is Working, so the page cannot be left in
                // the middle of that work.
                backCallback.isEnabled = status is ApkUloadPrepareState.Status.Working
                // Each status rebinds the button's click. Working binds an empty action, so taps
                // do nothing even if the button is enabled.
                when (status) {
                    ApkUloadPrepareState.Status.NoPermission -> {
                        btnUloadPrepareContinue.setText(R.string.string_uload_prepare_continue_permission)
                        btnUloadPrepareContinue.bindClick(::getStoragePermission)
                    }

                    ApkUloadPrepareState.Status.Ready -> {
                        btnUloadPrepareContinue.setText(R.string.string_uload_prepare_continue)
                        btnUloadPrepareContinue.bindClick(viewModel::commit)
                    }

                    ApkUloadPrepareState.Status.Working -> {
                        btnUloadPrepareContinue.setText(R.string.string_uload_prepare_continue_working)
                        btnUloadPrepareContinue.bindClick {}
                    }
                }
            }.collectIn(viewLifecycleOwner)
        // distinctUntilChanged keeps changes to other state fields from rebuilding the models.
        // flowOn moves only the upstream mapping to Default, so setModels runs in the collector's
        // context.
        stateFlow
            .map { it.imageList }
            .distinctUntilChanged()
            .map {
                // Each model is keyed by the upload id. Retry and delete send the model's image
                // URI back to the view model.
                val models = it.map { uload ->
                    BranoLioPrepareImgModel()
                        .setKey(uload.id)
                        .setImageUri(uload.uri)
                        .setUloadStatus(uload.status)
                        .setRetryClick(
                            OnModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> { model, _, _, _ ->
                                viewModel.uploadImage(model.imageUri)
                            },
                        ).setDelClick(
                            OnModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> { model, _, _, _ ->
                                viewModel.deleteImage(model.imageUri)
                            },
                        )
                }
                // The "plus" item is only shown while fewer than 4 images are selected
                if (models.size >= 4) {
                    // With four or more images the models are used as they are and no plus item is
                    // added. For example, two images give three items, with the plus item last.
                    models.take(models.size)
                } else {
                    models + BranoLioPreparePlusModel().setKey("plus").setClick { selectImage() }
                }
            }.flowOn(Dispatchers.Default)
            .onEach { viewBinding.rvUloadPrepareImg.setModels(it) }
            .collectIn(viewLifecycleOwner)
        // True when every image has a Success status. An empty list also gives true, because all
        // on an empty list is true.
        val allUploadedFlow = stateFlow
            .map { it.imageList }
            .map { list -> list.mapSelf { status } }
            .map { list -> list.all { it is UloadStatus.Success } }
        val readyFlow = stateFlow
            .map { it.status }
            .map { it is ApkUloadPrepareState.Status.Ready }
        // combine emits again when either side changes. The button is enabled only when both sides
        // are true, and this is separate from the click binding chosen by status.
        combine(allUploadedFlow, readyFlow) { isUploaded, isReady -> isUploaded && isReady }
            .distinctUntilChanged()
            .onEach { viewBinding.btnUloadPrepareContinue.isEnabled = it }
            .collectIn(viewLifecycleOwner)
    }

    /**
     * Reads the current state off the main thread so it can limit the picker to the slots that are
     * left. For example, one existing image allows three more picks. Each picked item is turned
     * into a URI, null results are skipped, and each image starts its own upload.
     */
    private fun selectImage() {
        lifecycleScope.launch(Dispatchers.Default) {
            val oldList = viewModel.awaitState().imageList
            val pickerModel = MediaPickerUtil.configPictureSelector(this@ApkUloadPrepareFrag, false)
                .setSelectionMode(SelectModeConfig.MULTIPLE).isDisplayCamera(false).isPreviewImage(false).setMaxSelectNum(4 - oldList.size)
            MediaPickerLauncher.launch(pickerModel) {
                LocalMediaUtil.toUri(it)?.let { uri -> viewModel.uploadImage(uri) }
            }
        }
    }

    override fun invalidate() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStoragePermission()
        // Watches the commit result. uniqueOnly makes each distinct result run once rather than
        // again on every state emission. Failures go to ErrorHandler. On success the page shows a
        // toast, returns the result with RESULT_OK under the "mavericks:arg" extra, and closes
        // itself.
        viewModel.onAsync(
            ApkUloadPrepareState::postAsync,
            uniqueOnly(),
            onFail = { err ->
                ErrorHandler.handle(err, this@ApkUloadPrepareFrag)
            },
        ) {
            ToastUtils.showShort(R.string.string_uload_prepare_commit_success)
            val intent = Intent().apply {
                putExtra("mavericks:arg", it)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            closePage()
        }
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every resume, so granting access in system settings leads to a
        // load without any further tap.
        loadWhenPermitted()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        topBarViewBinding.tvCommonTopBarTitle.setText(R.string.string_uload_prepare_title)
        // The flows are collected with viewLifecycleOwner, so collecting has to start here, after
        // the view exists.
        observeState()
        setupViews()
    }
}
