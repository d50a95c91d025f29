package com.lantalin.ui.element.traditional.page.chat.group.files.list

import app.chat.group.ManageGroupToolModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileAlbumModel
import com.lantalin.ui.element.traditional.page.chat.group.files.list.rv.ChatGroupFileApkModel
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusArgs
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusFrag
import docs.DocSearchItem
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import navigation.AlbumDetailRouter
import router.ApkDetailRouter
import paging.PagingData
import period.PeriodData

/**
 * A group's files page: two tools that open the add page for apps or albums, then the group's
 * shared apps and albums, page by page, each row with its delete button; back from the add page the list reloads.
 */
class ChatGroupFileListFrag :
    BasePagingFragment<FragmentCommonRefreshRvBinding, ChatGroupFileListVM, ChatGroupFileListState, DocSearchItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ChatGroupFileListVM by fragmentViewModel()

    private val args: ChatGroupFileListArgs by args()

    /** Set while the add page is open. */
    private var adding = false

    override fun onResume() {
        super.onResume()
        if (adding) {
            adding = false
            viewModel.reload()
        }
    }

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ChatGroupFileListState, pagingData: PagingData<DocSearchItem>) {
        resultList += plusTool("plus_apk", R.string.string_personal_tab_apks, R.drawable.ic_chat_home_more_apk, TYPE_APK)
        resultList += plusTool("plus_album", R.string.string_personal_tab_album, R.drawable.ic_chat_home_more_album, TYPE_ALBUM)
        pagingData.items.forEach { item ->
            resultList += if (item.type == TYPE_ALBUM) {
                ChatGroupFileAlbumModel().albumInfo(item.album).info(item).period(PeriodData())
                    .setClick { _, _, _, _ -> AlbumDetailRouter.open(AlbumDetailArgs(item.album.id, ArrayList(item.album.icons), item.album.apkCount, item.album.title, null)) }
                    .showDelete(true).setDelClick { _, _, _, _ -> viewModel.delete(item) }.idText("group_file_${item.id}")
            } else {
                ChatGroupFileApkModel().apkInfo(item.apk).info(item).period(PeriodData())
                    .setClick { _, _, _, _ -> ApkDetailRouter.toApkDetail(item.apk.id, item.apk.label, null, null) }
                    .showDelete(true).setDelClick { _, _, _, _ -> viewModel.delete(item) }.idText("group_file_${item.id}")
            }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }

    /** A tool that opens the add page for files of [type]. */
    private fun plusTool(key: String, text: Int, image: Int, type: Int): ManageGroupToolModel =
        ManageGroupToolModel().setKey(key).setText(text).setImage(image).setClick {
            adding = true
            FragmentHostActivity.start(ChatGroupFilePlusFrag::class.java, ChatGroupFilePlusArgs(args.groupId, type))
        }

    private companion object {
        /** The type of a file that is an app. */
        const val TYPE_APK = 1

        /** The type of a file that is an album; any other type is an app. */
        const val TYPE_ALBUM = 2
    }
}
