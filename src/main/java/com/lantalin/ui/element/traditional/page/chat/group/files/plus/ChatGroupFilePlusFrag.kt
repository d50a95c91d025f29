/*
 * Shows a paged list of albums or apps that can be added to a group's files, and closes its
 * activity once one has been added. ChatGroupFilePlusVM supplies the paging data. buildModels
 * turns each FileSearchItem into an album row and each AppSearchItem into an app row, and both
 * rows call viewModel.add. After a successful add the state's added flag turns true, and render
 * then finishes the hosting activity.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.plus

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import apps.AppSearchItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusAlbumModel
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusApkModel
import files.FileSearchItem
import list.ListItem
import paging.PagingData
import period.PeriodData

/** Adds files to a group's files: the user's albums or liked apps, each row's button adds it; then the page closes. */
class ChatGroupFilePlusFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, ChatGroupFilePlusVM, ChatGroupFilePlusState, ListItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ChatGroupFilePlusVM by fragmentViewModel()

    override fun render(uiState: ChatGroupFilePlusState) {
        super.render(uiState)
        // render runs on each state change. It calls super.render first so the base class still
        // handles the paging state. The first render with added true finishes the activity; with
        // no activity attached it does nothing.
        if (uiState.added) activity?.finish()
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ChatGroupFilePlusState, pagingData: PagingData<ListItem>) {
        // Items of any other ListItem type fall through the when and add no row. Both row kinds
        // build their id from the same prefix plus uniqueId.
        pagingData.items.forEach { item ->
            when (item) {
                is FileSearchItem -> resultList += RvItemChatGroupFilePlusAlbumModel().info(item.info).period(PeriodData())
                    .status(item.status).btnClick { _, _, _, _ -> viewModel.add(item) }.idKey("group_file_plus_${item.uniqueId}")
                is AppSearchItem -> resultList += RvItemChatGroupFilePlusApkModel().apkInfo(item.info)
                    .status(item.status).btnClick { _, _, _, _ -> viewModel.add(item) }.idKey("group_file_plus_${item.uniqueId}")
            }
        }
        // Added after the item rows, so whatever addPagingModels builds from pagingData goes below
        // them.
        resultList.addPagingModels(pagingData, viewModel)
    }
}
