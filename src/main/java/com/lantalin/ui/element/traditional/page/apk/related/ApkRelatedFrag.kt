/*
 * Builds the related page's rows from two sources: the fragment's ApkRelatedArgs give the top row
 * and the media rows, while ApkRelatedVM's paging state gives the album rows. The shared paging
 * rows come last, so the top and media rows show even before the first page of albums has loaded.
 */
package com.lantalin.ui.element.traditional.page.apk.related

import album.AlbumListItem
import apkrelated.ApkRelatedState
import apkrelated.ApkRelatedVM
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ClipboardUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.web.WebArgs
import com.lantalin.ui.element.traditional.web.WebFragment
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import mg.ApkRelatedAlbumModel
import mg.ApkRelatedMediaModel
import mg.ApkRelatedTopModel
import navigation.AlbumDetailRouter
import paging.PagingData
import period.PeriodData

/**
 * An app's related page: the app at the top, its media links (a tap opens one, a long tap copies it),
 * then the albums that hold it, page by page; a tap opens the album's page.
 */
class ApkRelatedFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ApkRelatedVM, ApkRelatedState, AlbumListItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    override val viewModel: ApkRelatedVM by fragmentViewModel()

    private val args: ApkRelatedArgs by args()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ApkRelatedState, pagingData: PagingData<AlbumListItem>) {
        resultList += ApkRelatedTopModel().setInfo(args).apply { id("apk_related_top") }
        // Media ids come from list position, for example apk_related_media_0 for the first entry;
        // the long-click handler returns true so the long press counts as consumed.
        args.media.forEachIndexed { index, media ->
            resultList += ApkRelatedMediaModel().setInfo(media).apply { id("apk_related_media_$index") }
                .setUrlClick { _, _, _, _ -> FragmentHostActivity.start(WebFragment::class.java, WebArgs(media.url)) }
                .setUrlLongClick { _, _, _, _ -> ClipboardUtils.copyText(media.url); true }
        }
        // Album ids also follow position rather than the album's id; each row gets a new empty
        // PeriodData, and the album page is opened with the icon list copied into an ArrayList and
        // null as the last argument.
        pagingData.items.forEachIndexed { index, album ->
            resultList += ApkRelatedAlbumModel().setInfo(album).setTime(PeriodData()).apply { id("apk_related_album_$index") }
                .setClickListener { _, _, _, _ -> AlbumDetailRouter.open(AlbumDetailArgs(album.id, ArrayList(album.iconList), album.count, album.title, null)) }
        }
        resultList.addPagingModels(pagingData, viewModel)
    }
}
