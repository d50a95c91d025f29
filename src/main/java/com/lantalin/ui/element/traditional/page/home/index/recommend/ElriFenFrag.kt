/*
 * Builds the home index tab as one paged Epoxy list from the state of ElriFenVM. buildModels
 * appends the sections in a fixed order, then one model for each recommended paged item, and last
 * whatever addPagingModels adds for the paging state. Each model gets a key made from its section
 * and an id, so rows from different sections don't collide. Every tap routes through
 * ApkDetailRouter, ApkTypeActivity or AlbumDetailRouter. Only the recommended items also report
 * the opened app to the view model first.
 */
package com.lantalin.ui.element.traditional.page.home.index.recommend

import app.index.IndexNewestModel
import app.ui.index.IndexApkModel
import app.ui.index.IndexContentModel
import app.ui.index.RvItemIndexTypeModel
import app.ui.index.RvItemIndexTypeMoreModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.fragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.page.home.index.album.IndexAlbumModel
import com.lantalin.ui.element.traditional.page.home.index.stock.IndexStockModel
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import com.lantalin.ui.element.traditional.page.type.ApkTypeActivity
import com.lantalin.ui.holder.impl.type.ApkTypeArgs
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendActivityModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendApkModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendVideoModel
import elrifen.ElriFenUS
import elrifen.ElriFenVM
import homeindex.IndexAlbumInfo
import homeindex.IndexRecommendItem
import navigation.AlbumDetailRouter
import paging.PagingData
import router.ApkDetailRouter

/**
 * The home index tab: the sections (the newest apps; the top tags, under them the albums with a row
 * of their apps, and their "more" row; the albums; the stock records), then the recommended apps,
 * videos and activities; a tap on an app opens the app's page, on an album the album's page, on a tag
 * its category page, on "more" the category page of all tags.
 */
class ElriFenFrag : BasePagingFragment<FragmentCommonRefreshRvBinding, ElriFenVM, ElriFenUS, IndexRecommendItem>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv

    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(FragmentCommonRefreshRvBinding::class.java, this)

    /**
     * fragmentViewModel gives this fragment its own ElriFenVM through Mavericks.
     */
    override val viewModel: ElriFenVM by fragmentViewModel()

    override fun buildModels(resultList: MutableList<EpoxyModel<*>>, uiState: ElriFenUS, pagingData: PagingData<IndexRecommendItem>) {
        // Every section goes through orEmpty, so a null list in the state yields no rows instead
        // of failing.
        uiState.newest().orEmpty().forEach { apk ->
            resultList += IndexNewestModel().setSummary("newest-${apk.apkId}").setInfo(apk)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(apk.apkId, apk.apkName, null, null) }
        }
        // Tag rows are keyed "type-" plus typeName, and a tap opens the category page for that
        // tag.
        uiState.types().orEmpty().forEach { type ->
            resultList += RvItemIndexTypeModel().setLabel("type-${type.typeName}").setInfo(type)
                .click { _, _, _, _ -> ApkTypeActivity.start(ApkTypeArgs(type.typeName)) }
        }
        // Only albums with at least one app get a content row here. Each of the album's apps
        // becomes a nested model keyed by appId, and its tap passes the album's id along to
        // toApkDetail.
        uiState.albums().orEmpty().filter { it.apks.isNotEmpty() }.forEach { album ->
            val apps = album.apks.map { apk ->
                IndexApkModel().setIdText(apk.appId).setInfo(apk).setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(apk.appId, apk.name, album.albumId, null) }
            }
            // The nested app models are handed to the content row as a list; they are not added to
            // resultList themselves.
            resultList += IndexContentModel().setIdText("content-${album.albumId}").setInfo(album).setModelList(apps)
                .setClickListener { _, _, _, _ -> openAlbum(album) }
        }
        // The "more" row comes after the content rows and appears only when the tag list is
        // non-empty. It opens ApkTypeActivity with default ApkTypeArgs.
        if (!uiState.types().isNullOrEmpty()) resultList += RvItemIndexTypeMoreModel().setLabel("type-more").click { ApkTypeActivity.start(ApkTypeArgs()) }
        // Every album gets a row here, including the albums without apps that were left out of the
        // content rows above.
        uiState.albums().orEmpty().forEach { album ->
            resultList += IndexAlbumModel().apply { id("album", album.albumId) }.setInfo(album).setClickListener { _, _, _, _ -> openAlbum(album) }
        }
        // Stock rows are keyed by position rather than by any record id, so the third record is
        // "stock-2".
        uiState.stocks().orEmpty().forEachIndexed { i, stock ->
            resultList += IndexStockModel().setKey("stock-$i").setInfo(stock)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(stock.apk.apkId, stock.apk.apkName, null, null) }
        }
        // Each recommended item maps to one model by its subtype. Empty maps to null, and the
        // safe-call also skips null, so Empty adds nothing. Video and activity taps open their
        // nested apk.
        pagingData.items.forEach { item ->
            when (item) {
                is IndexRecommendItem.ApkInfo -> RecommendApkModel().setText(item.uniqueId).setApkInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item) }
                is IndexRecommendItem.VideoInfo -> RecommendVideoModel().setText(item.uniqueId).setInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item.apk) }
                is IndexRecommendItem.ActivityInfo -> RecommendActivityModel().setText(item.uniqueId).setInfo(item)
                    .setClickListener { _, _, _, _ -> openApk(item.apk) }
                IndexRecommendItem.Empty -> null
            }?.also(resultList::add)
        }
        // Whatever addPagingModels adds for the paging state follows all content rows.
        resultList.addPagingModels(pagingData, viewModel)
    }

    /**
     * Shared by both album row kinds. It passes the album's id, the non-null entries of apk3
     * copied into an ArrayList, apkCount and title.
     */
    private fun openAlbum(album: IndexAlbumInfo) =
        AlbumDetailRouter.open(AlbumDetailArgs(album.albumId, ArrayList(album.apk3.filterNotNull()), album.apkCount, album.title, null))

    /**
     * Reports the app id to the view model before navigating. The newest and stock taps skip this
     * step and call ApkDetailRouter directly.
     */
    private fun openApk(apk: IndexRecommendItem.ApkInfo) {
        viewModel.onApkDetail(apk.apk.apkId)
        ApkDetailRouter.toApkDetail(apk.apk.apkId, apk.apk.apkName, null, null)
    }
}
