/*
 * Lets the user create an album, or edit one when args.id is set, with a title, a description, a
 * cover image and an ordered list of picked apps. Every view reads from viewModel.stateFlow,
 * either directly or through derived flows, and user input goes back through viewModel methods or
 * the reference objects that wrap them. onCreate registers state and save subscriptions and the
 * back-press callback, onViewCreated binds the views, and onResume refreshes the state. While the
 * state reports unsaved edits, back presses are intercepted; a successful save shows a toast and
 * closes the page.
 */
package com.lantalin.ui.element.traditional.page.create.album

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.epoxy.EpoxyTouchHelper
import com.airbnb.epoxy.SimpleEpoxyController
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.common.CreateImageInfo
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCreateAlbumBinding
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.ext.loadLocal
import com.lantalin.ui.element.traditional.ext.loadRemote
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.page.create.album.dialog.CreateAlbumApkDialog
import com.lantalin.ui.element.traditional.page.create.album.dialog.CreateAlbumExitDialog
import com.lantalin.ui.element.traditional.picker.MediaPickerLauncher
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs
import com.lantalin.ui.holder.impl.create.album.CreateAlbumState
import com.lantalin.ui.holder.impl.create.album.CreateAlbumVM
import app.album.CreateAlbumSelectApkModel as CreateAlbumApkModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import util.EditTextBinder
import util.ErrorTip
import util.MediaPickerUtil
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup

class CreateAlbumFragment : BaseBindingFrag<FragmentCreateAlbumBinding>() {

    override val layoutId = R.layout.fragment_create_album

    override val viewBinding: FragmentCreateAlbumBinding by
        FragmentViewBindingDelegate(FragmentCreateAlbumBinding::class.java, this)

    /**
     * Internal rather than private, so classes in the same module that receive this fragment can
     * reach the view model.
     */
    internal val viewModel: CreateAlbumVM by fragmentViewModel()
    private val args: CreateAlbumArgs by args()

    /**
     * Built on the first tap of the select button, and the same instance is reused for every later
     * show.
     */
    private val apkDialog by lazy { CreateAlbumApkDialog(this) }
    private val exitDialog by lazy { CreateAlbumExitDialog(this, DiscardClickHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly delivers only when hasChanges flips, so back presses are intercepted only
        // while the page holds edits; an unchanged page goes back normally.
        viewModel.onEach(CreateAlbumState::hasChanges, uniqueOnly()) { hasChanges ->
            backCallback.isEnabled = hasChanges
        }

        // Collected in the fragment's lifecycleScope rather than the view's, so save events keep
        // arriving while the view is destroyed and recreated.
        viewModel.save.onEach(::handleCreateAlbumEvent).launchIn(lifecycleScope)

        // A null args.id means a new album, which picks the "created" toast over the "updated"
        // one. The callback is disabled before closePage so that back presses are no longer
        // intercepted once the save has succeeded.
        viewModel.onAsync(
            CreateAlbumFragmentSaveAsyncRef.instance,
            uniqueOnly(),
            onFail = {
                ErrorTip.show(it, this@CreateAlbumFragment, R.string.string_create_album_save_failed)
            },
            onSuccess = {
                ToastUtils.showShort(if (args.id == null) R.string.string_create_album_create_success else R.string.string_create_album_update_success)
                backCallback.isEnabled = false
                closePage()
            }
        )

        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)

        viewModel.onAsync(CreateAlbumState::loadAsync, uniqueOnly(), onFail = {
            it.printStackTrace()
            val title = StringUtils.getString(R.string.string_create_album_load_failed_title)
            val content = StringUtils.getString(R.string.string_create_album_load_failed)
            val cancel = StringUtils.getString(R.string.string_common_cancel)
            val retry = StringUtils.getString(R.string.string_common_retry)
            // confirm retries the load, cancel leaves the page
            XPopup.Builder(context).asConfirm(
                title,
                content,
                cancel,
                retry,
                { viewModel.refresh() },
                { closePage() },
                false
            ).show()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the media picker or the app selection
        // dialog.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBarViewBinding.tvCommonTopBarTitle.setText(if (args.id == null) R.string.string_create_album_title_create else R.string.string_create_album_title_edit)

        // In Mavericks, shouldLoad is false while Loading and after Success, so the button ignores
        // taps during a save and after one has succeeded. It becomes clickable again after a Fail.
        viewModel.onEach(CreateAlbumState::saveAsync) {
            viewBinding.btnCreateAlbumSave.isClickable = it.shouldLoad
            viewBinding.btnCreateAlbumSave.setText(if (it is Loading) R.string.string_create_album_save_busy else R.string.string_create_album_save)
        }

        viewBinding.btnCreateAlbumSave.bindClick(View.OnClickListener {
            onSaveClicked(it)
        })

        viewBinding.btnCreateAlbumSelect.bindClick(View.OnClickListener {
            onSelectClicked(it)
        })

        val stateFlow = viewModel.stateFlow
        // Shows the title from the state in the edit text and passes user edits to the view model
        // through the update reference.
        EditTextBinder.bind(
            viewBinding.etCreateAlbumTitle,
            null,
            false,
            null,
            CoverTextFlow(stateFlow),
            CreateAlbumFragmentUpdateTitleRef(viewModel)
        )
        // distinctUntilChanged redraws the counter only when the title length changes, not on
        // every state emission.
        CoverLengthFlow(stateFlow).distinctUntilChanged().onEach {
            viewBinding.tvCreateAlbumCountTitle.setText(it.toString())
        }.collectIn(viewLifecycleOwner)
        // The minus button appears whenever any cover exists. With no cover, the placeholder
        // drawable is shown instead.
        CoverInfoFlow(stateFlow).distinctUntilChanged().onEach { info ->
            viewBinding.btnCreateAlbumCoverMinus.isVisible = info != null
            when (info) {
                is CreateImageInfo.LocalImg -> {
                    viewBinding.ivCreateAlbumCover.loadLocal(info.upload.path)
                }

                is CreateImageInfo.RemoteImg -> {
                    viewBinding.ivCreateAlbumCover.loadRemote(
                        info.url,
                        ImageLoadLevel.Level2
                    )
                }

                null -> {
                    viewBinding.ivCreateAlbumCover.setImageResource(R.drawable.ic_create_album_none_cover)
                }

                else -> {

                }
            }

            // The progress overlay applies only to local images that are still uploading. Success
            // hides it, and only Fail makes it clickable. For example, Working or Paused at
            // progress 0.42 shows "42%", and Unknown shows "0%".
            if (info is CreateImageInfo.LocalImg) {
                val upload = info.upload.status
                viewBinding.tvCreateAlbumUload.isVisible = upload !is UloadStatus.Success
                viewBinding.tvCreateAlbumUload.isClickable = upload is UloadStatus.Fail
                // An alpha of 153 out of 255 is about 60% opacity black behind the label.
                val black60 = Color.argb(153, 0, 0, 0)
                when (upload) {
                    is UloadStatus.Fail -> {
                        setUploadStatus(StringUtils.getString(R.string.string_common_image_uload_fail), black60)
                    }

                    is UloadStatus.Success -> {

                    }

                    is UloadStatus.Working,
                    is UloadStatus.Paused -> {
                        setUploadStatus(
                            String.format("%.0f%%", upload.progress * 100),
                            black60
                        )
                    }

                    UloadStatus.Unknown -> {
                        setUploadStatus("0%", black60)
                    }

                    else -> {

                    }
                }
            } else {
                viewBinding.tvCreateAlbumUload.isVisible = false
            }
        }.collectIn(viewLifecycleOwner)
        // Opens the picker in single-select mode with camera and preview enabled. The chosen image
        // comes back through MediaSelectedHandler.
        viewBinding.ivCreateAlbumCover.bindClick {
            MediaPickerLauncher.launch(
                MediaPickerUtil.configPictureSelector(this, false).setSelectionMode(SelectModeConfig.SINGLE).isDisplayCamera(true).isPreviewImage(true),
                MediaSelectedHandler(this)
            )
        }
        // A tap reaches the retry handler only while the label is clickable, which means the
        // upload has failed.
        viewBinding.tvCreateAlbumUload.bindClick(RetryImageHandler(viewModel))
        viewBinding.btnCreateAlbumCoverMinus.bindClick(MinusImgReference(viewModel)::invoke)
        EditTextBinder.bind(
            viewBinding.etCreateAlbumDesc,
            null,
            false,
            null,
            DescriptionFlow(stateFlow),
            UpdateDescReference(viewModel)::invoke
        )
        DescriptionLengthFlow(stateFlow).distinctUntilChanged().onEach {
            viewBinding.tvCreateAlbumCountDesc.setText(it.toString())
        }.collectIn(viewLifecycleOwner)

        // The block is cancelled on pause and started again on each resume, so the app-list
        // collectors launched in its scope run only while the page is resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The picked apps' rows and the "selected (n)" label follow the state while resumed.
                val apkListFlow = ApkListFlow(stateFlow)
                CollectApkListCoroutine(apkListFlow, this@CreateAlbumFragment).invoke(this)
                CollectSelectionCoroutine(apkListFlow, this@CreateAlbumFragment).invoke(this)
                stateFlow.collect {

                }
            }
        }

        val controller = SimpleEpoxyController()
        viewBinding.rvCreateAlbumApk.setController(controller)
        // drag to reorder the apk list
        EpoxyTouchHelper.initDragging(controller).withRecyclerView(viewBinding.rvCreateAlbumApk)
            .forVerticalList()
            .withTarget(CreateAlbumApkModel::class.java)
            .andCallbacks(object :
                EpoxyTouchHelper.DragCallbacks<CreateAlbumApkModel>() {

                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: CreateAlbumApkModel,
                    itemView: View?
                ) {
                    // Forwards adapter positions to the view model, so the stored order matches
                    // the list; dragging the first row below the second calls moveApk(0, 1).
                    viewModel.moveApk(fromPosition, toPosition)
                }

                override fun onDragStarted(
                    model: CreateAlbumApkModel,
                    itemView: View?,
                    adapterPosition: Int
                ) {
                    // Tints the dragged row so it stands out, and clearView restores a transparent
                    // background when the drag ends.
                    itemView?.setBackgroundColor(ColorUtils.getColor(R.color.color20000000))
                }

                override fun clearView(model: CreateAlbumApkModel, itemView: View?) {
                    itemView?.setBackgroundColor(Color.TRANSPARENT)
                }
            })
    }

    /**
     * Mavericks calls this after state changes. It resets the back callback's enabled flag from
     * the current state, next to the hasChanges subscription in onCreate.
     */
    override fun invalidate() {
        withState(viewModel) {
            backCallback.isEnabled = HasEditProperty[it]
        }
    }

    /**
     * Lazy, so whichever comes first creates it: the hasChanges subscription or the addCallback
     * call in onCreate.
     */
    internal val backCallback: OnBackPressedCallback by lazy {
        // The callback starts disabled. The hasChanges subscription overwrites that value once
        // state is delivered.
        ExitBackCallback(this)
    }

    internal fun showExitDialog() {
        exitDialog.q0()
    }

    /**
     * The background color and text are always set together, for each status that shows the
     * overlay.
     */
    private fun setUploadStatus(title: String, color: Int) {
        viewBinding.tvCreateAlbumUload.setBackgroundColor(color)
        viewBinding.tvCreateAlbumUload.text = title
    }

    private fun onSaveClicked(view: View) {
        // Progress and result of the commit arrive through saveAsync: the button label in
        // onViewCreated, and the toast or error in onCreate.
        viewModel.commit()
    }

    private fun onSelectClicked(view: View) {
        // Neither an outside touch nor the back key dismisses the dialog, so it can only be closed
        // from its own controls.
        XPopup.Builder(view.context)
            .isViewMode(false)
            .moveUpToKeyboard(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(apkDialog)
            .show()
    }
}
