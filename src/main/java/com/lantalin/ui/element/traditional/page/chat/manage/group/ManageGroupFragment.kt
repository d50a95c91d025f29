/*
 * Builds a group's page from ManageGroupVM state and from the ManageGroupArgs variant it was
 * opened with. invalidate adds the info and notice rows once info has loaded, editable only for
 * Chat. The variant then picks the rest: tools, member preview, switches and leave for Chat;
 * invitation and accept or refuse for Invite or Posts; apply for Visitor. onViewCreated starts the
 * loads and watches the async results, and each success routes to the chat, closes the page or
 * reloads the info.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.group

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.group.GroupInfoModel
import app.chat.group.GroupNoticeModel
import app.chat.group.ManageGroupToolModel
import app.chat.group.ManageGroupRelationsModel
import app.chat.group.ManageGroupToolsModel
import app.chat.group.ManageGroupUserModel
import app.manage.epoxy.ManageSwitchModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListArgs
import com.lantalin.ui.element.traditional.page.chat.group.files.list.ChatGroupFileListFrag
import com.lantalin.ui.element.traditional.page.chat.group.join.GroupAutoJoinFrag
import com.lantalin.ui.element.traditional.page.chat.group.plus.GroupUserPlus
import com.lantalin.ui.element.traditional.page.chat.group.user.GroupUserFragment
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationInviteModel
import com.lantalin.ui.element.traditional.page.message.contribute.ContributeListFrag
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusArgs
import com.lantalin.ui.holder.impl.chat.group.user.GroupUserArgs
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupVM
import message.GroupInviteRecord
import router.ChatRouter
import router.UserInfoRouter
import uistate.ManageGroupState

/**
 * A group's page (args ManageGroupArgs): its info and notice; for a member ([ManageGroupArgs.Chat]) the
 * tools (members, files, invite, auto join, contributions), pin, mute, hide and leave; for an invitee or a post's reader accept or
 * refuse; for a visitor apply.
 */
class ManageGroupFragment : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    override val layoutId: Int = R.layout.fragment_common_refresh_rv
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val viewModel: ManageGroupVM by fragmentViewModel()
    private val args: ManageGroupArgs by args()

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment is created. A cancelled pick gives a null uri and changes nothing.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.updateAvatar(it) }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            val models = mutableListOf<EpoxyModel<*>>()
            // Gives null while the async holds no value, so the info, notice and hide rows are
            // left out until then.
            val info = state.loadInfoAsync()
            // Only the Chat variant counts as a member here; Invite, Posts and Visitor see the
            // info read-only.
            val isMember = args is ManageGroupArgs.Chat
            if (info != null) {
                models += GroupInfoModel().setModelId("info").setInfo(info).apply {
                    if (isMember) {
                        setAvatarClick { _, _, _, _ -> pickAvatar.launch("image/*") }
                        setEditTitleClick { _, _, _, _ -> edit(R.string.string_manage_group_title, viewModel::updateTitle) }
                        setEditDescClick { _, _, _, _ -> edit(R.string.string_manage_group_desc, viewModel::updateDesc) }
                    }
                }
                models += GroupNoticeModel().setModelId("notice").setInfo(info).apply {
                    if (isMember) setEditNoticeClick { _, _, _, _ -> edit(R.string.string_manage_group_notice, viewModel::updateNotice) }
                }
            }
            // The local val shadows the delegated args property, which Kotlin cannot smart cast.
            // Each branch can then read its variant's fields, such as sessionId and sessionType.
            when (val args = args) {
                is ManageGroupArgs.Chat -> {
                    models += ManageGroupToolsModel().setKey("tools").setModels(listOf(
                        tool("members", R.string.string_manage_group_members) {
                            FragmentHostActivity.start(GroupUserFragment::class.java, GroupUserArgs(args.sessionId, args.sessionType))
                        },
                        tool("files", R.string.string_manage_group_files) {
                            FragmentHostActivity.start(ChatGroupFileListFrag::class.java, ChatGroupFileListArgs(args.sessionId))
                        }.setImage(R.drawable.ic_manage_group_tools_file),
                        tool("invite", R.string.string_manage_group_invite) {
                            FragmentHostActivity.start(GroupUserPlus::class.java, GroupUserPlusArgs(args.sessionId, args.sessionType, false))
                        },
                        tool("autojoin", R.string.string_manage_group_auto_join) {
                            // The auto-join and contribute tools pass this page's own Chat args on
                            // unchanged.
                            FragmentHostActivity.start(GroupAutoJoinFrag::class.java, args)
                        },
                        tool("contribute", R.string.string_manage_group_contribute) {
                            FragmentHostActivity.start(ContributeListFrag::class.java, args)
                        },
                    ))
                    // The first members; each opens its user, the more button the member page.
                    state.membersAsync()?.let { users ->
                        models += ManageGroupRelationsModel().setKey("members").setModels(users.map { user ->
                            ManageGroupUserModel().setKey(user.uniqueId).setInfo(user.userInfo)
                                .setClick { _, _, _, _ -> UserInfoRouter.navigate(user.userInfo.userId) }
                        }).setHasMore(users.size >= 10).setClick { FragmentHostActivity.start(GroupUserFragment::class.java, GroupUserArgs(args.sessionId, args.sessionType)) }
                    }
                    // The pin switch reads secondFlag and the mute switch reads firstFlag. A tap
                    // calls the toggle, and the switch shows the new value on the next invalidate.
                    models += ManageSwitchModel().id("top").info(R.string.string_setting_top_chat).checked(state.secondFlag)
                        .click { viewModel.toggleTopChat() }
                    models += ManageSwitchModel().id("quiet").info(R.string.string_setting_quiet_chat).checked(state.firstFlag)
                        .click { viewModel.toggleQuietChat() }
                    // Hide reads info.isHidden, so this switch waits for the info, while pin and
                    // mute always show.
                    if (info != null) {
                        models += ManageSwitchModel().id("hide").info(R.string.string_manage_group_hide).checked(info.isHidden)
                            .click { viewModel.toggleHideGroup() }
                    }
                    // Only calls exitGroup; the page closes when exitAsync succeeds.
                    models += tool("exit", R.string.string_manage_group_exit) { viewModel.exitGroup() }
                }
                is ManageGroupArgs.Invite, is ManageGroupArgs.Posts -> {
                    // The invitation shows as its row in the message tab does: group, inviter, remark (the page's answer has none).
                    state.fetchInviteAsync()?.let {
                        // A missing unionNo becomes an empty string, and a missing inviter
                        // nickname falls back to inviterId.
                        models += HomeConversationInviteModel().setKey("invitation").setInfo(GroupInviteRecord(it.unionNo.orEmpty(),
                            it.groupId, it.groupName, it.inviterNick ?: it.inviterId, 0, it.inviteTime, ""))
                    }
                    // Agree and refuse show even before the invitation loads; their results are
                    // handled in onViewCreated.
                    models += tool("agree", R.string.string_manage_group_agree) { viewModel.agreeInvite() }
                    models += tool("refuse", R.string.string_manage_group_refuse) { viewModel.refuseInvite() }
                }
                is ManageGroupArgs.Visitor -> {
                    models += tool("apply", R.string.string_manage_group_apply) { viewModel.applyJoin() }
                }
            }
            // The whole list is replaced each pass, so any row left out this time disappears.
            viewBinding.rvCommon.setModels(models)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Info and members load for every variant; the invitation loads only for Invite and Posts,
        // the variants whose rows need it.
        viewModel.loadData()
        viewModel.loadMembers()
        if (args is ManageGroupArgs.Invite || args is ManageGroupArgs.Posts) viewModel.loadInviteInfo()
        (view as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout)?.setOnRefreshListener {
            // Refresh reloads info and members but not the invitation, and hides the spinner at
            // once.
            viewModel.loadData()
            viewModel.loadMembers()
            view.isRefreshing = false
        }
        // An accepted invitation opens the group's chat; a refusal or leaving closes the page.
        viewModel.onEach(ManageGroupState::agreeInviteAsync) { async ->
            if (async is Success) {
                // On Success, async() is the value. A null value skips routing, but the page still
                // closes.
                async()?.let { ChatRouter.toChat(it) }
                closePage()
            }
        }
        // Joining an open group opens its chat too; an application to a closed one leaves the page as it is.
        viewModel.onEach(ManageGroupState::applyJoinAsync) { async ->
            if (async is Success) async()?.let {
                // closePage sits inside let, so a success with a null value leaves the page open.
                ChatRouter.toChat(it)
                closePage()
            }
        }
        viewModel.onEach(ManageGroupState::refuseJoinAsync) { if (it is Success) closePage() }
        viewModel.onEach(ManageGroupState::exitAsync) { if (it is Success) closePage() }
        // Any successful update tracked by updateInfoAsync reloads the info, so the rows redraw
        // from the reloaded copy.
        viewModel.onEach(ManageGroupState::updateInfoAsync) { if (it is Success) viewModel.loadData() }
    }

    /**
     * Every tool, action button and the leave row is a ManageGroupToolModel keyed by key. The keys
     * used on this page are all distinct.
     */
    private fun tool(key: String, text: Int, click: () -> Unit): ManageGroupToolModel =
        ManageGroupToolModel().setKey(key).setText(text).setClick(click)

    /** Asks for a new text under [title] and hands it to [save]. */
    private fun edit(title: Int, save: (String) -> Unit) {
        // The EditText starts empty. Confirm passes whatever text it holds to save with no check,
        // and cancel calls nothing.
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(R.string.string_common_confirm) { _, _ -> save(input.text.toString()) }
            .setNegativeButton(R.string.string_common_cancel, null)
            .show()
    }
}
