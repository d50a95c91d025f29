/*
 * Shows the replies to one post as a paged Epoxy list and sends each reply row's taps to profile,
 * APK, image preview, secondary-reply and more-options actions. Reply sending lives in a
 * CreateReplyViewModel shared with the parent fragment. This fragment subscribes to it in onCreate
 * and passes each created reply or secondary reply into its own GaltaFenReplyVM and the shared
 * SecondaryReplyListVM, so both lists stay in step. Two lazily built popups, one for writing a
 * secondary reply and one for listing them, are reused across taps. The more-options dialog is
 * built anew on each tap, after the post's permissions are read from GaltaFenVM.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.reply

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragGaltaFenReplyBinding
import com.lantalin.ui.element.traditional.ext.addPagingModels
import com.lantalin.ui.element.traditional.ext.addTo
import com.lantalin.ui.element.traditional.page.detail.posts.GaltaFenFragment
import com.lantalin.ui.element.traditional.page.detail.posts.dialog.GaltaFenReplyMoreDialog
import com.lantalin.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyDialog
import com.lantalin.ui.element.traditional.page.detail.posts.dialog.PostsSecondaryReplyListDialog
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenReplyModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenReplyTopModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenReply
import createreply.CreateReplyState
import app.reply.CreateReplyViewModel
import createreply.ReplyState
import helper.ErrorToast
import helper.ImagePreviewer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import paging.PagingData
import app.posts.detail.GaltaFenVM
import postsreply.GaltaFenReplyState
import postsreply.GaltaFenReplyVM
import reply.ReplyInfo
import reply.ReplyPermission
import richtext.ReplyContentHelper
import route.ApkRoute
import route.UserRoute
import secondaryreply.SecondaryReplyListState
import secondaryreply.SecondaryReplyListVM
import shield.ShieldListener
import urlclick.UrlClickVM
import com.lxj.xpopup.XPopup

class GaltaFenReplyFrag: BasePagingFragment<FragGaltaFenReplyBinding, GaltaFenReplyVM, GaltaFenReplyState, ReplyInfo>() {
    /**
     * Read from the fragment arguments; it is used both when sending a secondary reply and when
     * loading a secondary reply list.
     */
    private val postsId: String by args()
    override val viewModel: GaltaFenReplyVM by fragmentViewModel()
    /**
     * These three are resolved from the parent fragment, so their state is shared with it and
     * outlives this fragment's popups.
     */
    private val postsViewModel: GaltaFenVM by parentFragmentViewModel()
    private val createReplyViewModel: CreateReplyViewModel by parentFragmentViewModel()
    private val replyListVM: SecondaryReplyListVM by parentFragmentViewModel()
    private val urlClickVM: UrlClickVM by fragmentViewModel()
    /**
     * One helper serves both row rendering and the secondary list dialog; it is lazy because
     * urlClickVM can only be resolved once the fragment is attached.
     */
    private val replyItemDelegate: ReplyContentHelper by lazy { ReplyContentHelper(this, this, urlClickVM) }
    override val viewBinding: FragGaltaFenReplyBinding by FragmentViewBindingDelegate(FragGaltaFenReplyBinding::class.java, this)
    /**
     * It takes sendSecondaryReply and showMoreDialog as callbacks, so replies inside the list open
     * the same writer and options popups as top-level replies.
     */
    private val secondaryReplyListDialog: PostsSecondaryReplyListDialog by lazy {
        PostsSecondaryReplyListDialog(
            this,
            replyItemDelegate,
            replyListVM,
            ::sendSecondaryReply,
            ::showMoreDialog,
        )
    }
    private val secondaryReplyDialog: PostsSecondaryReplyDialog by lazy {
        // Sending goes through the shared createReplyViewModel with this post's id; the outcome
        // comes back through the secondaryReplyAsync subscription in onCreate, not through this
        // lambda.
        PostsSecondaryReplyDialog(this) { content -> createReplyViewModel.sendSecondaryReply(postsId, content) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each newly created top-level reply is inserted into this list; uniqueOnly keeps an
        // already handled value from being delivered again.
        createReplyViewModel.onEach(CreateReplyState::createdReply, uniqueOnly()) { viewModel.addReply(it) }
        // On success the reply goes into the open secondary list and under its parent in the main
        // list, and then the writer is reset; on failure a reply-failed toast is shown.
        createReplyViewModel.onAsync(CreateReplyState::secondaryReplyAsync, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag, R.string.string_common_reply_failed)
        }) {
            replyListVM.addReply(it)
            viewModel.addSecondaryReply(it)
            secondaryReplyDialog.reset()
        }
        // A successful switch yields the changed reply, which replaces the stored copy.
        viewModel.onAsync(GaltaFenReplyState::switchLoadingStatus, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag)
        }) {
            viewModel.updateReply(it)
        }
        // For retryAll and retry only failures need handling, so the success blocks do nothing.
        viewModel.onAsync(GaltaFenReplyState::retryAll, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag)
        }) {}
        replyListVM.onAsync(SecondaryReplyListState::fetchReplyById, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag)
        }) {
            // The fetched reply is merged with the main list's copy; findReply can return null
            // when that copy is absent.
            replyListVM.syncReply(it, viewModel.findReply(it))
        }
        viewModel.onAsync(GaltaFenReplyState::retry, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag)
        }) {}
        replyListVM.onAsync(SecondaryReplyListState::retry, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenReplyFrag)
        }) {}
        // Collected in lifecycleScope, so the collection runs from onCreate until the fragment is
        // destroyed. Toast and Dismiss both reach delayShowDialog, which acts only when success is
        // false.
        createReplyViewModel.uiEvents
            .onEach {
                when(it) {
                    is ReplyState.Toast -> this@GaltaFenReplyFrag.delayShowDialog(it.success)
                    is ReplyState.Dismiss -> this@GaltaFenReplyFrag.delayShowDialog(it.success)
                    is ReplyState.Scroll -> recyclerView.scrollToPosition(0)
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    override val layoutId: Int = R.layout.frag_posts_detail_reply

    override fun getHeaderView(): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the padding that the base layout's recycler view would otherwise keep.
        rvViewBinding.rvCommon
            .setPadding(0, 0, 0, 0)
    }

    private fun sendSecondaryReply(replyId: String, nickname: String, targetId: String?, targetName: String?) {
        // The target is set before the dialog is shown; targetId and targetName are null when
        // answering the top-level reply itself.
        secondaryReplyDialog.setReplyTarget(replyId, nickname, targetId, targetName)
        showReplyDialog()
    }

    private fun showReplyDialog() {
        // Reuses the single lazy writer dialog, draggable and lifted above the keyboard.
        XPopup.Builder(context)
            .isViewMode(true)
            .enableDrag(true)
            .dismissOnTouchOutside(true)
            .moveUpToKeyboard(true)
            .asCustom(secondaryReplyDialog)
            .show()
    }

    private fun notifyParentRefresh() {
        (parentFragment as? GaltaFenFragment)?.refresh()
    }

    // Reopens the reply dialog after one second unless the send succeeded.
    private fun delayShowDialog(success: Boolean) {
        if (success) return
        // Because the coroutine runs in lifecycleScope, the pending reopen is cancelled if the
        // fragment is destroyed within the second.
        lifecycleScope.launch {
            delay(1000)
            showReplyDialog()
        }
    }

    override fun buildModels(
        resultList: MutableList<EpoxyModel<*>>,
        uiState: GaltaFenReplyState,
        pagingData: PagingData<ReplyInfo>
    ) {
        // The header appears when at least one reply exists or the refresh succeeded, so a loaded
        // but empty list still shows it, while a failed refresh with no items shows none.
        if (pagingData.list.isNotEmpty() || uiState.paging.refresh is Success<*>) {
            GaltaFenReplyTopModel()
                .id("replyTop")
                .topInfo(viewModel.topInfo())
                .onTitleClick { notifyParentRefresh() }
                .addTo(resultList)
        }
        for (info in pagingData.list) {
            resultList.add(
                GaltaFenReplyModel()
                    .id(info.id)
                    .info(info)
                    .content(replyItemDelegate.parse(info.content))
                    .onAvatarClick(::copyReplyContent)
                    .onReplyClick(::replyToReply)
                    .onApkClick(::openApkInfo)
                    .onSecondaryReplyClick(::openReplyMoreDialog)
                    .onImageClick(::loadReplyImage)
                    .onMoreClick(::showMoreOptions)
            )
        }
        // Paging footer models are appended after all the reply rows.
        resultList.addPagingModels(pagingData, viewModel)
    }

    private fun copyReplyContent(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        val info = root.info()
        // Opens the user route for the reply author's id.
        UserRoute.open(info.user.userId)
    }

    private fun replyToReply(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        val info = root.info()
        // Null targets mean the answer goes to this reply itself, not to a person within its
        // thread.
        sendSecondaryReply(info.id, info.user.nickname, null, null)
    }

    private fun openApkInfo(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        // A tap is ignored when the reply has no APK.
        val apk = root.info().apk ?: return
        ApkRoute.open(apk.apkId)
    }

    private fun openReplyMoreDialog(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        val info = root.info()
        showSecondaryReplyList(info.id, info.content, info.user.nickname, info.user.avatar, info.time)
    }

    private fun loadReplyImage(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        val image = root.info().image ?: return
        // The preview needs an ImageView as its source view; any other view is ignored.
        if (actionBinding !is ImageView) return
        ImagePreviewer.show(actionBinding, image)
    }

    private fun showMoreOptions(root: GaltaFenReplyModel, parents: RvItemGaltaFenReply, actionBinding: View, position: Int) {
        val info = root.info()
        // The view model serves as the top and delete handler and also as the ShieldListener.
        showMoreDialog(info.id, info.user.nickname, info.isTop, info.permission, viewModel::topReply, viewModel::deleteReply, viewModel)
    }

    private fun showMoreDialog(
        replyId: String,
        nickname: String,
        isTop: Boolean,
        permission: ReplyPermission,
        topListener: ((String, Boolean) -> Unit)?,
        deleteListener: (String) -> Unit,
        shieldListener: ShieldListener,
    ) {
        lifecycleScope.launch {
            // Waits for the post state; if post info or its permission is null, no dialog is
            // shown.
            val postsPermission = postsViewModel.awaitState()
                .postsInfo()
                ?.permission
                ?: return@launch
            // The pin action is offered only when the post allows pinning and a listener was
            // given. It toggles: for a pinned reply it passes false.
            val topAction: (() -> Unit)? = if (postsPermission.canTop && topListener != null) {
                { topListener(replyId, !isTop) }
            } else {
                null
            }
            val dialog = GaltaFenReplyMoreDialog(
                this@GaltaFenReplyFrag,
                replyId,
                nickname,
                viewModel.findReply(replyId)?.user?.avatar.orEmpty(),
                isTop,
                topAction,
                permission.copy(
                    reportReply = postsPermission.canManage || permission.reportReply),
                deleteListener,
                shieldListener,
                { userName: String, avatar: String -> showSecondaryReplyList(replyId, nickname, userName, avatar, 0) })
            // A new dialog is built on each call, so it is destroyed on dismiss, unlike the reused
            // popups.
            XPopup.Builder(this@GaltaFenReplyFrag.context)
                .isDestroyOnDismiss(true)
                .asCustom(dialog)
                .show()
        }
    }

    private fun showSecondaryReplyList(
        replyId: String,
        content: String,
        nickname: String,
        avatar: String,
        time: Long
    ) {
        // The header is filled and loading is started for this post and reply before the popup
        // appears.
        secondaryReplyListDialog.setReply(replyId, content, nickname, avatar, time)
        replyListVM.load(postsId, replyId)
        // Unlike the writer, this popup does not move up with the keyboard.
        XPopup.Builder(context)
            .isViewMode(true)
            .enableDrag(true)
            .moveUpToKeyboard(false)
            .asCustom(secondaryReplyListDialog)
            .show()
    }
}
