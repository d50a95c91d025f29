/*
 * Hosts the manage-record screen: a three-page ViewPager (download, upload, update) with tab
 * buttons, a top-bar title and an edit toggle. Button taps and page swipes both go to
 * RecordContainerVM.selectTab, and invalidate reads the state back and pushes it into the views
 * through applyTab. Edit mode disables the tab buttons, enables a back callback that routes Back
 * into the view model, and switches the edit button label. ManageUpdateRecordVM loads the update
 * list, and its size drives a count badge.
 */
package com.lantalin.ui.element.traditional.page.manage.record

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentManageRecordBinding
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.holder.impl.manage.record.RecordContainerState
import com.lantalin.ui.holder.impl.manage.record.RecordContainerVM
import com.lantalin.ui.holder.impl.manage.record.update.ManageUpdateRecordVM
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ManageRecordFragment : BaseBindingFrag<FragmentManageRecordBinding>() {

    override val layoutId: Int = R.layout.fragment_manage_record

    private val viewModel: RecordContainerVM by fragmentViewModel()

    private val updateVM: ManageUpdateRecordVM by fragmentViewModel()

    override val viewBinding: FragmentManageRecordBinding by FragmentViewBindingDelegate(
        FragmentManageRecordBinding::class.java,
        this
    )


    // Enabled only while the record list is in edit mode
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Back is consumed and handed to the view model instead of closing the screen; the
            // callback's enabled flag is set from the edit-mode subscription in onCreate.
            viewModel.onBackPressed()
        }
    }


    /**
     * Index 0 is download, 1 upload and 2 update; any other index gets the download title but
     * selects no tab button.
     */
    private fun applyTab(tab: Int) {
        viewBinding.btnManageRecordTabDownload.isSelected = tab == 0
        viewBinding.btnManageRecordTabUpload.isSelected = tab == 1
        viewBinding.btnManageRecordTabUpdate.isSelected = tab == 2


        // Jumps without animation, so the pager matches the state at once.
        viewBinding.vpManageRecord.setCurrentItem(tab, false)

        val titleRes = when (tab) {
            1 -> {
                R.string.string_manage_record_title_upload
            }

            2 -> {
                R.string.string_manage_record_title_update
            }

            else -> {
                R.string.string_manage_record_title_download
            }
        }

        topBarViewBinding.tvCommonTopBarTitle.setText(titleRes)

        // The update tab has no edit mode, so its edit button is removed from the layout.
        viewBinding.btnManageRecordEdit.visibility = if (tab == 2) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun invalidate() {
        withState(viewModel) {
            // While editing, the tab buttons are disabled so the selected tab cannot be changed by
            // a tap.
            viewBinding.btnManageRecordTabDownload.isEnabled = !it.isEditMode
            viewBinding.btnManageRecordTabUpload.isEnabled = !it.isEditMode
            viewBinding.btnManageRecordTabUpdate.isEnabled = !it.isEditMode

            applyTab(it.tabIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        viewModel.onEach(RecordContainerState::isEditMode) {
            backCallback.isEnabled = it
        }

        // Called in onCreate, so the list loads once per fragment instance rather than on every
        // view recreation.
        updateVM.loadUpdateList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnManageRecordEdit.bindClick(viewModel::toggleEditMode)

        viewBinding.btnManageRecordTabDownload.bindClick {
            viewModel.selectTab(0)
        }
        viewBinding.btnManageRecordTabUpload.bindClick {
            viewModel.selectTab(1)
        }
        viewBinding.btnManageRecordTabUpdate.bindClick {
            viewModel.selectTab(2)
        }

        viewBinding.vpManageRecord.run {
            this.adapter = ManageRecordAdapter(this@ManageRecordFragment)
            this.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Swipes go through the view model like taps, so state stays the single source
                    // of the current tab.
                    viewModel.selectTab(position)
                }
            })
        }

        viewModel
            .stateFlow
            .map { it.isEditMode }
            .distinctUntilChanged()
            .debounce(200L)
            .onEach { edit ->
                viewBinding.btnManageRecordEdit.setText(if (edit) R.string.string_common_cancel else R.string.string_common_edit)
            }
            .collectIn(viewLifecycleOwner)

        updateVM
            .stateFlow
            .map { it.updateList.size }
            .distinctUntilChanged()
            .onEach {
                viewBinding.tvManageRecordUpdateCount.isVisible = it > 0
            }
            .filter { it > 0 }
            .onEach {
                viewBinding.tvManageRecordUpdateCount.text = it.toString()
            }
            .collectIn(viewLifecycleOwner)

        viewLifecycleOwner.lifecycleScope.launch {
            // Applies the current tab as soon as the view exists, so the pager and title are set
            // right away.
            applyTab(viewModel.awaitState().tabIndex)
        }
    }
}
