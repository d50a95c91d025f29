package com.lantalin.ui.element.traditional.page.chat.group.files.list

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileAlbumModel
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileApkModel
import docs.DocSearchItem
import groupfile.GroupFileInfo
import paging.PagingData
import period.PeriodData

/** A group's files page: its shared apps and albums, page by page, each row with its delete button. */
class ChatGroupFileListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, ChatGroupFileListVM, ChatGroupFileListState, DocSearchItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ChatGroupFileListVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ChatGroupFileListState, pagingData: PagingData<DocSearchItem>) {
        pagingData.items.forEach { item ->
            resultList += if (item.type == TYPE_ALBUM) {
                ChatGroupFileAlbumModel().albumInfo(GroupFileInfo.AlbumInfo()).info(item).period(PeriodData())
                    .showDelete(true).setDelClick { _, _, _, _ -> viewModel.delete(item) }.idText("group_file_${item.id}")
            } else {
                ChatGroupFileApkModel().apkInfo(GroupFileInfo.ApkInfo()).info(item).period(PeriodData())
                    .showDelete(true).setDelClick { _, _, _, _ -> viewModel.delete(item) }.idText("group_file_${item.id}")
            }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }

    private companion object {
        /** The type of a file that is an album; any other type is an app. */
        const val TYPE_ALBUM = 2
    }
}
