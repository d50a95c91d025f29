/*
 * Connects a Mavericks view model to a page built in code: two buttons above a list holding the
 * images row and the description row. onCreate subscribes to the load, update and delete async
 * states and then asks for the first load. A finished update reloads, a finished delete closes the
 * activity, and every failure goes to ErrorHandler. Each state change rebuilds the two rows in
 * invalidate, and row edits and clicks go straight back to view-model calls.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import branolio.BranoLioPrepareImgModel
import branolio.BranoLioPreparePlusModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.data.entity.common.ImageWithSize
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import manage.apk.owner.ManageApkByOwnerVM
import manage.apk.owner.ManageApkState
import util.ErrorHandler

/**
 * The uploader's page of an app (from the app's page): its screenshots (a "+" adds one, Delete
 * drops one), its description, Save (then shows what the server keeps) and Delete the app (then closes).
 */
class ManageApkByOwnerFrag : Fragment(), MavericksView {

    private val viewModel: ManageApkByOwnerVM by fragmentViewModel()
    private lateinit var list: EpoxyRecyclerView
    /**
     * A cancelled pick returns a null uri, which is ignored. A picked one goes to plusImage.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(viewModel::plusImage) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One failure handler is shared by all three subscriptions.
        val onFail = { error: Throwable -> ErrorHandler.handle(error, this) }
        viewModel.onAsync(ManageApkState::fetchState, onFail = onFail)
        // uniqueOnly delivers a given success only once rather than again for the same state. The
        // reload is what makes the page show the server's copy after a save.
        viewModel.onAsync(ManageApkState::updateState, uniqueOnly(), onFail = onFail) { viewModel.loadManageInfo() }
        // Delete works the same way: a single success closes the hosting activity.
        viewModel.onAsync(ManageApkState::deleteState, uniqueOnly(), onFail = onFail) { activity?.finish() }
        // Runs on each onCreate, so a recreated fragment loads again.
        viewModel.loadManageInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        list = EpoxyRecyclerView(context)
        // The buttons only call into the view model. Their results come back through the
        // subscriptions registered in onCreate.
        val save = Button(context).apply { setText(R.string.string_manage_apk_save); setOnClickListener { viewModel.save() } }
        val delete = Button(context).apply { setText(R.string.string_manage_apk_delete); setOnClickListener { viewModel.delete() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(save, delete).forEach(::addView)
            // Zero height with weight 1 gives the list all the height the buttons leave.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    /**
     * Runs on each state change and rebuilds both rows from the current state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val images = state.images.map { image ->
            val model = BranoLioPrepareImgModel().setUloadStatus(UloadStatus.Success)
            // Remote images are keyed by their stored key and deleted by their info. Local ones
            // are keyed by their Uri string and deleted by that Uri.
            when (image) {
                is ImageWithSize.Remote -> model.setKey(image.info.key).setImageUri(Uri.parse(image.info.url))
                    .setDelClick { _, _, _, _ -> viewModel.minus(image.info) }
                is ImageWithSize.Local -> model.setKey(image.uri.toString()).setImageUri(image.uri)
                    .setDelClick { _, _, _, _ -> viewModel.minus(image.uri) }
            }
        }
        // The "+" model is always appended after the images, so it sits last even when there are
        // none. The description row gets the current text back, and RvItemManageApkDesc rewrites
        // its field only when that text differs.
        list.setModels(listOf(
            ManageApkBannerModel().setIdentifier("banner").setPreview(state.previewImage)
                .setBannerModels(images + BranoLioPreparePlusModel().setKey("plus").setClick { pickImage.launch("image/*") }),
            ManageApkDescModel().setIdentifier("desc").setInput(state.manageInfo?.description).setTextChange(viewModel::updateDescription),
        ))
    }
}
