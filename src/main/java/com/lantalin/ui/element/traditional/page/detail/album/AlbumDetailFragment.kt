/*
 * Shows one album's detail page: a header with the album's owner, counts, follow and collect state
 * and a blurred cover background, above a paged Epoxy list of the album's apps. Mavericks state
 * from AlbumDetailVM drives both parts: render fills the header from albumInfo, and buildModels
 * turns apkList and the paging data into list rows. Header buttons and the more menu call back
 * into the view model or open routers and dialogs. The delete and share results are watched from
 * onCreate, so they are handled outside the view's lifecycle. Each row's download status is
 * observed only while that row is bound.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.album.AlbumDetailApkModel
import app.ui.album.AlbumDetailSearchModel
import apkinfo.ApkInfo
import app.apk.click.ApkStatusClickHandler
import jp.wasabeef.transformers.glide.BlurTransformation
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImSimpleUser
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment1
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentAlbumDetailBinding
import com.lantalin.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.addTo
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.page.dialog.share.album.AlbumShareDialog
import com.lantalin.ui.element.traditional.page.dialog.share.send_im.SendShareToImSuccessDialog
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import com.lantalin.ui.holder.impl.apk.ApkBtnStatusViewModel
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailState
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailVM
import com.lantalin.ui.holder.impl.share.Share2ImState
import com.lantalin.ui.holder.impl.share.Share2ImVM
import util.ErrorHandler
import mapper.TimeFormatter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import paging.PagingData
import popup.PopupDialog
import router.AlbumEditRouter
import router.ApkDetailRouter
import router.ChatRouter
import router.PersonalRouter
import router.PostsListRouter
import router.ReportRouter

class AlbumDetailFragment : BasePagingFragment1<FragmentAlbumDetailBinding, AlbumDetailVM, AlbumDetailState, ApkInfo>() {

    override val layoutId: Int = R.layout.fragment_album_detail

    override val viewModel: AlbumDetailVM by fragmentViewModel()

    private val shareVM: Share2ImVM by fragmentViewModel()

    private val args: AlbumDetailArgs by args()

    internal val apkBtnStatusViewModel: ApkBtnStatusViewModel by fragmentViewModel()

    override val viewBinding: FragmentAlbumDetailBinding by FragmentViewBindingDelegate(FragmentAlbumDetailBinding::class.java, this)

    internal val iconViewBinding: IncludeCommonAlbumIconBinding by FragmentViewBindingDelegate(IncludeCommonAlbumIconBinding::class.java, this)

    /**
     * Built lazily on the first button click, so the handler is created after the fragment exists
     * and only if a row's button is ever pressed.
     */
    private val apkStatusClickHandler by lazy {
        ApkStatusClickHandler(
            this,
            uiStatusHolderProvider = ViewModelFactory(this)
        )
    }

    /**
     * Lazy so that viewModel is resolved only when the first row binds, not while the fragment is
     * being constructed.
     */
    private val observeDloadUseCase by lazy {
        ObserveDloadUseCase(this, viewModel)
    }

    /**
     * Resolved once on first use and reused as the title of every more-menu popup.
     */
    private val moreMenuTitle: String by lazy { StringUtils.getString(R.string.string_more) }

    /**
     * Returns no swipe-to-refresh layout to the base paging fragment.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override val backButton: View get() =
        viewBinding.btnCommonTopBarBack

    /**
     * Loads the header background from the given URL, or from the state's cover URL when that is
     * null; if both are null it returns and loads nothing.
     */
    internal fun setTopBackground(url: String?) {
        val imageUrl = url
            ?: withState(viewModel) { it.coverUrl }
            ?: return
        viewBinding.bgAlbumDetailTop.loadImage(imageUrl) {
            // The transforms run in order: center crop, then a blur with sampling 3, then
            // TopBackgroundTransformation. DiskCacheStrategy.ALL caches both the downloaded image
            // and the transformed result.
            apply(
                RequestOptions()
                    .transform(
                        CenterCrop(),
                        BlurTransformation(requireContext().applicationContext, sampling = 3),
                        TopBackgroundTransformation()
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
        }
    }

    /**
     * Fills every header view from albumInfo on each state change, then hands the same state to
     * the base class last.
     */
    override fun render(uiState: AlbumDetailState) {
        with(uiState.albumInfo) {
            viewBinding.tvAlbumDetailTitle.text = title
            viewBinding.ivAlbumDetailUserAvatar.loadImage(user.avatar)
            viewBinding.tvAlbumDetailUserNick.text = user.nickname
            viewBinding.tvAlbumDetailCreateTime.text =
                StringUtils.getString(
                    R.string.string_album_detail_create_time_format,
                    TimeFormatter.format(createTime, TimeFormatter.datePattern())
                )

            // The follow icon is shown only while the user does not yet follow the owner.
            viewBinding.ivAlbumDetailHasFollowed.visibility =
                if (isFollow) View.GONE else View.VISIBLE

            val collectIcon =
                if (isCollect) R.drawable.ic_common_collect_true else R.drawable.ic_common_collect_false
            viewBinding.ivAlbumDetailCountCollect
                .setImageResource(collectIcon)

            // The tint is applied after setImageResource because that call swaps in a new
            // drawable; tinting first would colour the drawable that was replaced.
            val tintColor = ColorUtils.getColor(if (isCollect) R.color.colorPrimary else R.color.colorFF999999)
            viewBinding.ivAlbumDetailCountCollect
                .drawable
                .setTint(tintColor)

            val followText =
                if (isFollow) R.string.string_common_follow_status_true else R.string.string_common_follow_status_false
            viewBinding.tvAlbumDetailHasFollowed.setText(followText)

            // INVISIBLE rather than GONE keeps the button's space in the layout on the user's own
            // album.
            viewBinding.btnAlbumDetailHasFollowed.visibility = if (isSelf) View.INVISIBLE else View.VISIBLE

            // 简介最多显示 40 个字符
            val descFormat =
                if (desc.length > 40) desc.take(40)
                else desc
            // A 55-character description shows its first 40 characters with no ellipsis; a
            // 40-character one is shown whole.
            viewBinding.tvAlbumDetailDesc.text = descFormat
            viewBinding.tvAlbumDetailCountCollect.text = collectCount.toString()
            viewBinding.tvAlbumDetailCountPost.text = postCount.toString()
            viewBinding.tvAlbumDetailCountShare.text = shareCount.toString()
            viewBinding.tvAlbumDetailUpdateTime
                .setText(
                    StringUtils.getString(
                        R.string.string_album_detail_update_time_format,
                        TimeFormatter.friendlyTime(updateTime)
                    )
                )
            // Collect, post, share and download counts are shown as plain integers, unformatted.
            viewBinding.tvAlbumDetailDownloaderCount.text = downloadCount.toString()
        }
        super.render(uiState)
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: AlbumDetailState,
        pagingData: PagingData<ApkInfo>
    ) {
        // 专辑内的应用还没全部加载时，显示搜索入口
        if (uiState.albumInfo.apkCount > pagingData.loadedCount) {
            // With apkCount 30 and 20 apps loaded the search entry is added above the rows; once
            // all 30 are loaded it is dropped. The query is prefilled from the state's searchKey.
            val searchEntry = AlbumDetailSearchModel()
                .setKeywords("search", "album")
                .setQuery(uiState.searchKey)
                .setSearchBlock(ConfirmSearchReference(viewModel))
            searchEntry.addTo(resultList)
        }

        // One row per app in apkList, in state order; each row reads its info and status back from
        // its own model when clicked or bound.
        uiState.apkList.forEach { itemWrapper ->
            AlbumDetailApkModel()
                .setDescription(itemWrapper.info.apkId)
                .setInfo(itemWrapper.info)
                .setStatus(itemWrapper.status)
                .setBtnClick { model, _, _, _ ->
                    apkStatusClickHandler.handleClick(model.status, args.albumId, args.source) { }
                }.setClick { model, _, _, _ ->
                    val info = model.info
                    ApkDetailRouter.toApkDetail(info.apkId, info.name, args.albumId, args.source)
                }.setOnBindListener { model, _, _ ->
                    val info = model.info
                    // Observation starts on bind and ends on unbind with the same apkId and
                    // packageName, so only rows on screen track download progress.
                    observeDloadUseCase.observe(info.apkId, info.packageName, info.versionCode, "")
                }.setOnUnbindListener { model, _ ->
                    val info = model.info
                    observeDloadUseCase.removeObserve(info.apkId, info.packageName, "")
                }
                .also(resultList::add)
        }

        // Paging models go after all app rows so they sit at the end of the list.
        resultList.addPagingModels(pagingData, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 删除 album
        viewModel.onAsync(
            AlbumDetailState::deleteAsync,
            uniqueOnly(),
            { throwable -> ErrorHandler.handle(throwable, this@AlbumDetailFragment, R.string.string_common_delete_failed) }
        ) {
            ToastUtils.showShort(R.string.string_common_delete_success)
            // The page closes only after a successful delete; on failure ErrorHandler reports it
            // with the delete-failed message and the page stays open.
            closePage()
        }

        shareVM.onAsync(
            Share2ImState::shareAsync,
            uniqueOnly(),
            {
                ToastUtils.showShort(R.string.string_common_send_share_to_im_failed)
                // On share failure the share dialog is reopened so the user can pick a target
                // again.
                showShareDialog()
            }
        ) {
            // On success the session returned by the share opens a dialog that can jump into that
            // chat.
            showSendSuccessDialog(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnAlbumDetailHasFollowed.bindClick { viewModel.changeFollow() }
        viewBinding.btnAlbumDetailCountCollect.bindClick { viewModel.changeCollect() }
        viewBinding.ivAlbumDetailUserAvatar.bindClick { toPersonal() }
        viewBinding.tvAlbumDetailUserNick.bindClick { toPersonal() }
        viewBinding.btnAlbumDetailCountPost.bindClick { toPostsList() }
        viewBinding.btnAlbumDetailCountShare.bindClick { showShareDialog() }

        val apkList = viewBinding.rvAlbumDetailApkList
        // Drops the list's side padding while keeping its top and bottom padding, so rows span the
        // full width.
        apkList.setPadding(
            0,
            apkList.paddingTop,
            0,
            apkList.paddingBottom
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // 到达 RESUMED 时启动，离开 RESUMED 时取消
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs on every resume with null, so the background is reloaded from the current
                // state's cover URL.
                setTopBackground(null)
            }
        }
        // The album's icons, app count and top background follow the loaded state.
        viewLifecycleOwner.lifecycleScope.viewCreatedCoroutine(this)

        // Each emission rebuilds the option list and rebinds the more button, so the popup always
        // reflects the latest permissions.
        viewModel.moreMenuFlow
            .onEach { menuState ->
                val options = ArrayList<Pair<Int, () -> Unit>>()
                // Report is always the first option; delete current, delete all and edit follow in
                // that order when their flags allow.
                options.add(R.string.string_common_report to ToReportReference(this))
                if (menuState.canDeleteCurrent) {
                    options.add(R.string.string_album_detail_delete_current to DeleteCurAlbumReference(this))
                }
                if (menuState.canDeleteAll) {
                    options.add(R.string.string_album_detail_delete_all to DeleteAllAlbumReference(this))
                }
                if (menuState.canEdit) {
                    options.add(R.string.string_album_detail_edit_album to { AlbumEditRouter.toEditAlbum(args.albumId) })
                }
                setupMoreMenu(options)
            }
            .collectIn(viewLifecycleOwner)
    }

    private fun setupMoreMenu(options: List<Pair<Int, () -> Unit>>) {
        // Labels are resolved once here in the same order as options, so a popup position picks
        // the matching action.
        val items = Array(options.size) { StringUtils.getString(options[it].first) }
        viewBinding.btnCommonTopBarMore.bindClick {
            // A new popup is built on each click and destroyed on dismiss, so no dialog instance
            // outlives one use.
            PopupDialog.Builder(context)
                .destroyOnDismiss(true)
                .asList(moreMenuTitle, items) { position, _ -> options[position].second.invoke() }
                .show()
        }
    }

    private fun showSendSuccessDialog(session: Session) {
        // The dialog is anchored to the update-time text view; its callback opens the chat for the
        // session that was shared to.
        SendShareToImSuccessDialog(this) { ChatRouter.toChat(session) }
            .setSession(session)
            .showAt(viewBinding.tvAlbumDetailUpdateTime)
    }

    private fun showShareDialog() {
        // awaitState suspends until the current state can be read, so the dialog is built from
        // up-to-date album info rather than the values held at click time.
        lifecycleScope.launch {
            val info = viewModel.awaitState().albumInfo
            val user = ImSimpleUser(info.user.userId, info.user.avatar, info.user.nickname)
            // The share payload pairs the album ID from args with the owner, title, description,
            // icons and app count from state; the report action is passed in so the dialog can
            // offer it.
            val albumInfo = ImAlbumInfo(args.albumId, user, info.title, info.desc, info.iconList, info.apkCount)
            val dialog = AlbumShareDialog(this@AlbumDetailFragment, shareVM, albumInfo, ::toReport)
            PopupDialog.Builder(context)
                .dismissOnBackPressed(true)
                .asCustom(dialog)
                .show()
        }
    }

    private fun toPersonal() {
        lifecycleScope.launch {
            // The owner's user ID comes from state read at click time, not from args.
            val user = viewModel.awaitState().albumInfo.user
            PersonalRouter.toPersonal(user.userId)
        }
    }

    private fun toPostsList() {
        lifecycleScope.launch {
            val info = viewModel.awaitState().albumInfo
            // The posts list gets the album ID plus the icons, app count, title and owner already
            // loaded, so it can show them without a new fetch.
            PostsListRouter.toPostsList(args.albumId, info.iconList, info.apkCount, info.title, info.user)
        }
    }

    internal fun toReport() {
        ReportRouter.toReport(ReportArgs.Album(args.albumId))
    }

    internal fun showDeleteCurrentDialog() {
        // Confirming calls deleteCurrent; whatever deleteAsync then reports is handled by the
        // subscription set up in onCreate.
        PopupDialog.Builder(context)
            .asConfirm(null, StringUtils.getString(R.string.string_album_detail_delete_current_msg), viewModel::deleteCurrent)
            .show()
    }

    internal fun showDeleteAllDialog() {
        // Same confirm flow as the current-delete dialog, with its own message and deleteAll as
        // the confirm action.
        PopupDialog.Builder(context)
            .asConfirm(null, StringUtils.getString(R.string.string_album_detail_delete_all_msg), viewModel::deleteAll)
            .show()
    }

    /**
     * Points the base paging fragment at the same list view whose side padding is cleared in
     * onViewCreated.
     */
    override val recyclerView: EpoxyRecyclerView get() =
        viewBinding.rvAlbumDetailApkList

}
