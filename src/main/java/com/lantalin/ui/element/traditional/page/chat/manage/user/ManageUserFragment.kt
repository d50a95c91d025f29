/*
 * Renders an administrator's management screen for one user as an Epoxy list and turns row clicks
 * into ViewModel actions. The permission flow of UserInfoVM and the state flow of ManageUserVM are
 * combined. Each combined value restarts a collector of userSettingInfoFlow, which rebuilds the
 * whole list from section builders. Each builder returns nothing when its permission or chat type
 * does not apply. Ban actions go through a duration dialog, post deletion through a custom dialog,
 * and removal from a group through a confirm popup, all shown with XPopup. Results of the
 * ViewModel's async operations are observed from onCreate. Most successes, and every onResume,
 * call loadData.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentManageUserBinding
import com.lantalin.ui.element.traditional.ext.addTo
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.page.chat.manage.user.dialog.ManageUserDeleteDialog
import com.lantalin.ui.element.traditional.page.chat.manage.user.dialog.ManageUserDurationDialog
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserArgs
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserVM
import com.lantalin.ui.holder.impl.personal.info.mine.UserInfoVM
import manageitem.RvItemManageBtnModel_
import manageitem.RvItemManageMoreModel_
import manageitem.RvItemManageSpaceHighModel_
import manageitem.RvItemManageSpaceLowModel_
import manageitem.RvItemManageSwitchModel_
import manageuser.RvItemManageUserInfo
import manageuser.RvItemManageUserInfoModel_
import manageuser.RvItemManageUserVersionModel_
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import permission.UserPermission
import router.ReportRouter
import router.UserInfoRouter
import setting.UserSettingInfo
import state.ManageUserState as ManageUiState
import app.album.icon.ApkDownloadErrorToast
import com.lxj.xpopup.XPopup

/**
 * 功能：管理员管理用户的页面
 */
class ManageUserFragment :
    BaseBindingFrag<FragmentManageUserBinding>() {

    /** Layout. */
    override val layoutId: Int = R.layout.fragment_manage_user
    /** ViewBinding 委托绑定. */
    override val viewBinding: FragmentManageUserBinding by FragmentViewBindingDelegate(
        FragmentManageUserBinding::class.java,
        this
    )

    /** 管理员权限 ViewModel. */
    private val viewModel: ManageUserVM by fragmentViewModel()
    /** 用户详情 ViewModel. */
    private val userViewModel: UserInfoVM by fragmentViewModel()

    /** 界面参数. */
    private val args: ManageUserArgs by args()

    /** 当前列表渲染协程. */
    private var bindJob: Job? = null

    /**
     * Left empty on purpose: the list is rendered by the flows collected in onViewCreated and
     * bindState, not by state invalidation.
     */
    override fun invalidate() {}

    /** 初始化界面. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title and the flow subscription are set up per view, so a recreated view gets a
        // fresh collection bound to viewLifecycleOwner.
        super.onViewCreated(view, savedInstanceState)

        // 设置标题
        requireViewBinding().tvCommonTopBarTitle.setText(R.string.string_setting_user_title)

        // 用户 ViewModel 监听
        combine(
            userViewModel.userPermissionFlow,
            viewModel.stateFlow,
        ) { userPermission, uiState ->
            // 绑定状态
            bindState(userPermission, uiState)
        }.collectIn(viewLifecycleOwner)
    }

    /** 绑定状态. */
    private fun bindState(userPermission: UserPermission, uiState: ManageUiState) {
        // Cancelling first keeps only the latest permission and UI state in use. Without it, every
        // earlier combination would keep its own collector, and a stale pair could overwrite the
        // rows after a newer emission.
        bindJob?.cancel()
        // Each userSettingInfo value rebuilds the list by concatenating the nine builders in
        // display order: user card, reset rows, top, ban, group, more, cull, SSR and version.
        // Every builder tags its ids with a section prefix, and ids must stay unique across the
        // combined list for Epoxy to diff rows.
        bindJob = viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It stops on pause and restarts on
            // the next resume, so the list is rebuilt each time the screen comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 用户设置信息变化时重新渲染列表
                viewModel.userSettingInfoFlow.collect { userSettingInfo ->
                    requireViewBinding().rvManageUser.setModels(
                        buildSettingItems(userSettingInfo) +
                            buildManageSpaceItems(userPermission) +
                            buildTopItems(uiState) +
                            buildBanItems(userSettingInfo) +
                            buildGroupItems(uiState, userSettingInfo) +
                            buildMoreItems(userPermission, userSettingInfo) +
                            buildCullItems(uiState, userSettingInfo) +
                            buildSsrItems(userPermission, userSettingInfo) +
                            buildVersionItems(userSettingInfo)
                    )
                }
            }
        }
    }

    /** 重置昵称、头像、签名. */
    private fun buildManageSpaceItems(userPermission: UserPermission): List<EpoxyModel<*>> {
        // Without canReset the whole section, including its leading spacer, is dropped, so the top
        // section follows the user card directly.
        if (!userPermission.canReset) {
            return emptyList()
        }
        // Six models: a high spacer, then three reset rows separated by low spacers. The nickname
        // row calls resetUserInfoAll, the avatar row resetUserInfoPartial and the signature row
        // resetUserInfoSelf, each directly with no confirmation. Their results arrive through
        // resetInfoAsync.
        return listOf(
            RvItemManageSpaceHighModel_()
                .id("0 space"),
            RvItemManageMoreModel_()
                .id("0 reset nick")
                .title(StringUtils.getString(R.string.string_setting_reset_nick))
                .click(viewModel::resetUserInfoAll),
            RvItemManageSpaceLowModel_()
                .id("0 reset space avatar"),
            RvItemManageMoreModel_()
                .id("0 reset avatar")
                .title(StringUtils.getString(R.string.string_setting_reset_avatar))
                .click(viewModel::resetUserInfoPartial),
            RvItemManageSpaceLowModel_()
                .id("0 reset space signature"),
            RvItemManageMoreModel_()
                .id("0 reset signature")
                .title(StringUtils.getString(R.string.string_setting_reset_signature))
                .click(viewModel::resetUserInfoSelf),
        )
    }

    /** 构建 顶盘 items, 包含 4 个条目. */
    private fun buildTopItems(
        uiState: ManageUiState
    ): List<EpoxyModel<*>> {
        // These switches exist only for a non-group conversation. buildGroupItems and
        // buildCullItems require the opposite, so this section never appears together with the
        // group rows.
        if (uiState.isGroup) {
            // 群聊中不显示
            return emptyList()
        }
        // Checked values are read from uiState when the list is built. A changed state reaches
        // these switches only through a new combine emission and a fresh bindState.
        return listOf(
            // 顶盘 上空
            RvItemManageSpaceHighModel_()
                .id("1 space"),

            // 顶盘 置顶聊天
            RvItemManageSwitchModel_()
                .id("1 top")
                .title(R.string.string_setting_top_chat)
                .checked(uiState.isTop)
                .click(viewModel::toggleTopChat),

            // 顶盘 置顶 下空
            RvItemManageSpaceLowModel_()
                .id("1 top space"),

            // 顶盘 消息免打扰
            RvItemManageSwitchModel_()
                .id("1 quiet")
                .title(R.string.string_setting_quiet_chat)
                .checked(uiState.isQuiet)
                .click(viewModel::toggleQuietChat),
        )
    }

    /** 构建 封禁 items, 包含 4 个条目. */
    private fun buildBanItems(
        userSettingInfo: UserSettingInfo
    ): List<EpoxyModel<*>> = listOf(
        // 封禁 上空
        RvItemManageSpaceHighModel_()
            .id("2 space"),

        // 封禁 封禁名单
        RvItemManageSwitchModel_()
            .id("2 ban list")
            .title(R.string.string_setting_ban_list)
            .checked(userSettingInfo.isInBanList)
            .click(viewModel::toggleInBanList),

        // 封禁 封禁名单 下空
        RvItemManageSpaceLowModel_()
            .id("2 ban list space"),

        // 举报用户
        RvItemManageMoreModel_()
            .titleRes(R.string.string_setting_report)
            .id("2 report")
            .click {
                // Reports through toReport, which uses args.userId rather than the id shown in the
                // user card.
                toReport()
            },
    )

    /** 构建 群 items, 包含 2 个条目. */
    private fun buildGroupItems(
        uiState: ManageUiState,
        userSettingInfo: UserSettingInfo
    ): List<EpoxyModel<*>> {
        // Both checks must pass: the conversation is a group, and canManageGroup is set. That
        // permission is read from userSettingInfo rather than from UserPermission.
        if (!uiState.isGroup) {
            // 非群相关直接过
            return emptyList()
        }
        if (!userSettingInfo.canManageGroup) {
            // 无该权限
            return emptyList()
        }
        return listOf(
            // 群 上空
            RvItemManageSpaceHighModel_()
                .id("3 space"),

            // 群 群管理
            RvItemManageSwitchModel_()
                .id("3 group manager")
                .title(R.string.string_setting_group_manager)
                .checked(userSettingInfo.isGroupManager)
                .click(viewModel::toggleGroupManager),
        )
    }

    /**
     * Builds the ban and delete rows, each gated by its own UserPermission flag, then places one
     * spacer before every row. When all five flags are false the result is empty and no spacer is
     * added.
     */
    private fun buildMoreItems(
        userPermission: UserPermission,
        userSettingInfo: UserSettingInfo
    ): List<EpoxyModel<*>> {
        val items = mutableListOf<EpoxyModel<*>>()
        // The title is a span holding the action label. When the matching isBan flag is set, a
        // status suffix is appended. setForegroundColor affects only the last appended part, so
        // only that suffix is coloured.
        if (userPermission.canBanChat) {
            // 禁言
            val banChatBuilder = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_chat))
            if (userSettingInfo.isBanChat) {
                banChatBuilder.append(StringUtils.getString(R.string.string_setting_ban_chat_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            // The order of these if blocks fixes the row order: chat, posts, download, upload,
            // delete.
            RvItemManageMoreModel_()
                .id("4 ban chat")
                .title(banChatBuilder.create())
                .click {
                    banChat()
                }
                .addTo(items)
        }
        // Same pattern as the chat row, using canBanPosts and isBanPosts.
        if (userPermission.canBanPosts) {
            // 封禁话题
            val banPostsBuilder = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_posts))
            if (userSettingInfo.isBanPosts) {
                banPostsBuilder.append(StringUtils.getString(R.string.string_setting_ban_posts_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            RvItemManageMoreModel_()
                .id("4 ban posts")
                .title(banPostsBuilder.create())
                .click {
                    banPosts()
                }
                .addTo(items)
        }
        // Same pattern, using canBanDownload and isBanDownload.
        if (userPermission.canBanDownload) {
            // 禁止下载
            val banDownloadBuilder = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_download))
            if (userSettingInfo.isBanDownload) {
                banDownloadBuilder.append(StringUtils.getString(R.string.string_setting_ban_download_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            RvItemManageMoreModel_()
                .id("4 ban download")
                .title(banDownloadBuilder.create())
                .click {
                    banDownload()
                }
                .addTo(items)
        }
        // Same pattern, using canBanUpload and isBanUpload.
        if (userPermission.canBanUpload) {
            val banUploadBuilder = SpanUtils.with(null)
                .append(StringUtils.getString(R.string.string_setting_ban_upload))
            if (userSettingInfo.isBanUpload) {
                banUploadBuilder.append(StringUtils.getString(R.string.string_setting_ban_upload_ing))
                    .setForegroundColor(ColorUtils.getColor(R.color.colorFFEE686B))
            }
            RvItemManageMoreModel_()
                .id("4 ban upload")
                .title(banUploadBuilder.create())
                .click {
                    banUpload()
                }
                .addTo(items)
        }
        // Deletion shows no status suffix. It opens the delete dialog instead of acting directly.
        if (userPermission.canDeletePosts) {
            // 删除发言
            RvItemManageMoreModel_()
                .id("4 delete posts")
                .titleRes(R.string.string_setting_delete_posts)
                .click {
                    showDeletePostsDialog()
                }
                .addTo(items)
        }
        // 每个条目前插入间隔，第一个用高间隔
        return items.flatMapIndexed { index, model ->
            listOf(
                if (index == 0) {
                    // Worked example: with only canBanChat and canDeletePosts set, items is [chat,
                    // delete]. The result is [high "4 space", chat, low ("4 space", "1"), delete].
                    RvItemManageSpaceHighModel_()
                        .id("4 space")
                } else {
                    // Adding the index to the low spacer's id keeps the id of each spacer after
                    // the first distinct.
                    RvItemManageSpaceLowModel_()
                        .id("4 space", index.toString())
                },
                model,
            )
        }
    }

    /** 版本号信息. */
    private fun buildVersionItems(userSettingInfo: UserSettingInfo): List<EpoxyModel<*>> {
        // Always returns exactly two models, so this trailing section shows even when every gated
        // section is empty.
        val items = mutableListOf<EpoxyModel<*>>()
        // 上空
        RvItemManageSpaceHighModel_()
            .id("6 space")
            .addTo(items)
        // 版本号
        RvItemManageUserVersionModel_()
            .id("user version")
            .version(userSettingInfo.appVersion)
            .addTo(items)
        return items
    }

    /** 构造 SSR 管理设置. */
    private fun buildSsrItems(
        userPermission: UserPermission,
        userSettingInfo: UserSettingInfo,
    ): List<EpoxyModel<*>> {
        // Hidden without canManageSsr. When shown, its ids differ from the version section's "6
        // space" even though both start with 6.
        if (!userPermission.canManageSsr) {
            // 无权限时不显示
            return emptyList()
        }
        val items = mutableListOf<EpoxyModel<*>>()
        // 上空
        RvItemManageSpaceHighModel_()
            .id("6 ssr space")
            .addTo(items)
        // SSR 管理开关
        RvItemManageSwitchModel_()
            .id("6 ssr manager")
            .title(R.string.string_setting_ssr_manager)
            .checked(userSettingInfo.isSsrManager)
            .click(viewModel::toggleSSRManager)
            .addTo(items)
        return items
    }

    /** 构造移出群设置. */
    private fun buildCullItems(
        uiState: ManageUiState,
        userSettingInfo: UserSettingInfo,
    ): List<EpoxyModel<*>> {
        // Requires a group conversation and canCullGroup from userSettingInfo. The button does not
        // remove anyone itself; it opens a confirmation first.
        if (uiState.isGroup && userSettingInfo.canCullGroup) {
            val items = mutableListOf<EpoxyModel<*>>()
            // 上空
            RvItemManageSpaceHighModel_()
                .id("5 space")
                .addTo(items)
            // 移出群
            RvItemManageBtnModel_()
                .id("cull group")
                .title(R.string.string_setting_cull_group)
                .click {
                    cullGroup()
                }
                .addTo(items)
            return items
        }
        // 非群聊或无权限时不显示
        return emptyList()
    }

    /** 构造信息栏 1 条. */
    private fun buildSettingItems(userSettingInfo: UserSettingInfo): List<RvItemManageUserInfoModel_> {
        // The card's Epoxy id is the user's own id rather than a section-prefixed string.
        // Returning the concrete model type still concatenates with the List<EpoxyModel<*>> parts
        // in bindState.
        val info = userSettingInfo.userInfo
        return listOf(
            // 用户信息栏
            RvItemManageUserInfoModel_()
                .id(info.userId)
                .info(info)
                .onClick(::onUserInfoClick)
        )
    }

    /** 点击用户信息，进入用户信息页. */
    private fun onUserInfoClick(
        model: RvItemManageUserInfoModel_,
        item: RvItemManageUserInfo,
        view: View,
        position: Int
    ) {
        // The four parameters match the listener shape that onClick expects. Only the model is
        // used, reading userId from the info it was bound with.
        UserInfoRouter.navigate(model.info().userId)
    }

    /* *********************************     各种窗口     ********************************* */

    /** 显示移出群确认弹窗 */
    private fun cullGroup() {
        // asConfirm receives no title, the message, the cancel and confirm labels, the confirm
        // action, no cancel action, and false so the cancel button stays visible.
        // isDestroyOnDismiss(true) releases the popup on dismiss, so every click builds a new one.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asConfirm(
                null,
                StringUtils.getString(R.string.string_manage_user_cull_msg),
                StringUtils.getString(R.string.string_common_cancel),
                StringUtils.getString(R.string.string_common_confirm),
                {
                    // Only starts the request. The outcome comes through cullUserAsync in
                    // onCreate, whose success closes the page.
                    viewModel.cullUser()
                },
                null,
                false
            )
            .show()
    }

    /** 显示删除发言弹窗. */
    private fun showDeletePostsDialog() {
        // The fragment and viewModel::deletePosts are handed to the dialog. Nothing is deleted
        // here, and outcomes surface through deletePostsAsync.
        val dialog = ManageUserDeleteDialog(this, viewModel::deletePosts)
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialog)
            .show()
    }

    /** 显示时长选择弹窗. */
    private fun showDurationDialog(
        onDuration: (Int) -> Unit,
    ) {
        // The callback takes an Int. The four ban wrappers below each pass a different ViewModel
        // method, so one dialog serves every ban type.
        val dialog = ManageUserDurationDialog(this, onDuration)
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(dialog)
            .show()
    }

    /**
     * The ViewModel method is handed to the dialog rather than called here, so nothing is sent
     * until the dialog invokes it.
     */
    private fun banChat() {
        showDurationDialog(viewModel::banChat)
    }

    private fun banPosts() {
        showDurationDialog(viewModel::banPosts)
    }

    private fun banDownload() {
        showDurationDialog(viewModel::banDownload)
    }

    private fun banUpload() {
        showDurationDialog(viewModel::banUpload)
    }

    /** 举报用户. */
    private fun toReport() {
        // Launched in the fragment's lifecycleScope, not the view's, so it survives view teardown
        // and ends only with the fragment.
        lifecycleScope.launch {
            val userId = args.userId
            ReportRouter.navigate(ReportArgs.User(userId))
        }
    }

    /* *********************************     生命周期     ********************************* */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Async observers are registered once per fragment in onCreate, before any view exists.
        // uniqueOnly delivers each result a single time, so a toast or reload is not repeated
        // after a lifecycle restart. A successful ban-list change toasts and reloads.
        super.onCreate(savedInstanceState)

        // 监听设置状态
        viewModel.onAsync(
            ManageUiState::changeBanListAsync,
            uniqueOnly(),
            onFail = { error ->
                // 设置失败，回滚状态
                viewModel.rollbackInBanList()
                ApkDownloadErrorToast.show(error, this@ManageUserFragment, R.string.string_common_save_failed)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_common_save_success)
                viewModel.loadData()
            }
        )

        // Delete results use the save-failed message on error. On success they toast, then reload
        // so the rows reflect the change.
        viewModel.onAsync(
            ManageUiState::deletePostsAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment, R.string.string_common_save_failed)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_common_save_success)
                viewModel.loadData()
            }
        )

        // Ban results give no success toast and pass no message resource on failure, unlike the
        // two handlers above. Success only reloads.
        viewModel.onAsync(
            ManageUiState::postBanAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            }
        )

        // 监听群相关功能
        viewModel.onAsync(
            ManageUiState::cullUserAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment, R.string.string_manage_user_cull_fail)
            },
            onSuccess = {
                ToastUtils.showShort(R.string.string_manage_user_cull_success)
                closePage()
            }
        )

        // Unlike cullUserAsync above, which closes the page, reset results simply reload on
        // success.
        viewModel.onAsync(
            ManageUiState::resetInfoAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            }
        )

        // Report results follow the same shape: an error toast on failure, a reload on success.
        viewModel.onAsync(
            ManageUiState::reportAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            }
        )

        // Same shape for bannedAsync.
        viewModel.onAsync(
            ManageUiState::bannedAsync,
            uniqueOnly(),
            onFail = { error ->
                ApkDownloadErrorToast.show(error, this@ManageUserFragment)
            },
            onSuccess = {
                viewModel.loadData()
            }
        )
    }

    /**
     * Runs on every resume, including the first after creation, so data changed on screens opened
     * from here, such as user info or report, is fetched again on return.
     */
    override fun onResume() {
        super.onResume()

        // 回到界面，重新加载数据
        viewModel.loadData()
    }
}
