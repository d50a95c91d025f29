/*
 * Builds the message tab from five sources combined into one Epoxy list. The conversation list
 * comes as a flow from ImManager. The join-request count, invitations, recommended groups and
 * level ranking are each loaded into their own MutableStateFlow by loadGroupRows, which runs when
 * the view is created, on pull-to-refresh and after a request is answered. combine reruns
 * buildModels whenever any of the five emits, and the collector runs only while the view is at
 * least started. The dialogs for requests and for the long-press menu send their choices to
 * GroupService.
 */
package com.lantalin.ui.element.traditional.page.home.message

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import api.RankApi
import helper.ErrorToast
import app.home.rank.RankItemModel
import app.rank.mapper.RankUserMapper
import app.rank.user.RankUserItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.epoxy.EpoxyModel
import com.lantalin.data.entity.rank.user.RankUserType
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCommonRefreshRvBinding
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.ConversationChannelModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.ConversationFindContainerModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.ConversationFindModel
import com.lantalin.ui.element.traditional.page.chat.group.plus.GroupUserPlus
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationGroupModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationInviteModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationUserModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationVerifyModel
import com.lantalin.ui.holder.impl.chat.group.plus.GroupUserPlusArgs
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import conversation.ConversationItem
import im.ImManager
import im.model.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import message.GroupApplyVerifyRecord
import message.GroupInviteRecord
import message.GroupRecommendInfo
import message.GroupVerifyCountInfo
import org.koin.android.ext.android.inject
import paging.PagingParam
import popup.PopupDialog
import router.ChatRouter
import router.PersonalRouter

/**
 * The launcher's message tab: the requests to join the user's groups, the invitations to groups, the
 * recommended groups and the conversations (IM sessions, pinned first). The requests' row lists the
 * waiting requests, each admitted or refused. A conversation opens its chat; a long press pins, mutes
 * or removes it. The top bar's "more" opens the group-create page. Below the recommended groups, the
 * users' level ranking (names, avatars, values); a row opens the user's page.
 */
class HomeMessageFragment : BaseBindingFrag<FragmentCommonRefreshRvBinding>() {

    /**
     * Uses its own layout with the binding class of the common refresh list, so the layout has to
     * hold the views that binding expects.
     */
    override val layoutId: Int = R.layout.fragment_home_message
    override val viewBinding: FragmentCommonRefreshRvBinding by FragmentViewBindingDelegate(
        FragmentCommonRefreshRvBinding::class.java,
        this
    )

    private val im: ImManager by inject()
    private val groupService: GroupService by inject()
    private val rankApi: RankApi by inject()

    override fun invalidate() = Unit

    /** A launcher tab: nothing to close. */
    override val backButton: View? get() = null

    /**
     * Each of these four holds the latest result of one server load. Because each starts with a
     * value (null or empty), combine can emit before any load finishes, so conversations appear at
     * once.
     */
    private val verifyCount = MutableStateFlow<GroupVerifyCountInfo?>(null)
    private val recommends = MutableStateFlow<List<GroupRecommendInfo>>(emptyList())
    private val invites = MutableStateFlow<List<GroupInviteRecord>>(emptyList())
    private val ranks = MutableStateFlow<List<RankUserItem>>(emptyList())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list's parent is cast to SwipeRefreshLayout, so the layout must keep rvCommon
        // directly inside one or this cast throws.
        val refresh = viewBinding.rvCommon.parent as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        topBarViewBinding.btnCommonTopBarMore.setImageResource(R.drawable.ic_home_message_more)
        topBarViewBinding.btnCommonTopBarMore.setOnClickListener {
            FragmentHostActivity.start(GroupUserPlus::class.java, GroupUserPlusArgs("", "1", true))
        }
        // Refresh reloads only the server rows, and the spinner is cleared at once instead of
        // waiting for the loads. Conversations keep updating through their own flow.
        refresh.setOnRefreshListener {
            loadGroupRows()
            refresh.isRefreshing = false
        }
        // The first load, made when the view is created. Later loads come from refresh and from
        // answered requests.
        loadGroupRows()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and starts it again
            // when the view is started, which subscribes to the conversation flow anew.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Any emission from the five rebuilds the whole model list. For example, a new
                // conversation entry also rebuilds the request, invitation, group and rank rows
                // above it.
                combine(im.getConversationListFlow(), verifyCount, invites, recommends, ranks) { conversations, verify, invited, groups, ranked ->
                    buildModels(conversations, verify, invited, groups, ranked)
                }.collect { models -> viewBinding.rvCommon.withModels { models.forEach { add(it) } } }
            }
        }
    }

    /** The server's rows: a failed request leaves its row out. */
    private fun loadGroupRows() {
        // Each load runs in its own coroutine, so a slow or failing request doesn't hold up the
        // others.
        viewLifecycleOwner.lifecycleScope.launch {
            // catch with an empty block drops the error, so the state keeps its earlier value and
            // its row stays as it was, or absent.
            groupService.loadApplyJoinGroupCount().catch { }.collect { verifyCount.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            groupService.loadGroupInviteRecord().catch { }.collect { invites.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            groupService.loadConversationGroupRecommend().catch { }.collect { recommends.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching covers both the request and the mapping. On failure, ranks keeps its
            // earlier value.
            runCatching { RankUserMapper(RankUserType()).mapList(rankApi.getLevelRank()) }.onSuccess { ranks.value = it }
        }
    }

    private fun buildModels(
        conversations: List<ConversationItem>,
        verify: GroupVerifyCountInfo?,
        invited: List<GroupInviteRecord>,
        groups: List<GroupRecommendInfo>,
        ranked: List<RankUserItem>,
    ): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        // The requests row appears only once a count has loaded; a null count means no row at all.
        if (verify != null) {
            models += HomeConversationVerifyModel().idText("verify").setInfo(verify)
                .setClickListener { _, _, _, _ -> showApplyVerify() }
        }
        // An invitation opens the group's page, where it is accepted or refused; the record names no group type.
        invited.forEach { invite ->
            models += HomeConversationInviteModel().setKey("invite_${invite.id}").setInfo(invite).setClick { _, _, _, _ ->
                FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Invite(invite.groupId, "", invite.id))
            }
        }
        // The recommended groups are gathered into one container row, not added as rows of their
        // own.
        if (groups.isNotEmpty()) {
            // A recommended group opens its page for a visitor, who may apply to it; "more" opens the search by name.
            val finds = groups.map { group ->
                ConversationFindModel().setKey("find_${group.id}").setInfo(group).setClickListener { _, _, _, _ ->
                    FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Visitor(group.id, ""))
                }
            }
            // The container row is keyed "find". Its "more" link opens the search page with an
            // empty Bundle.
            models += ConversationFindContainerModel().setKey("find").setInfo(finds)
                .setMoreClick { FragmentHostActivity.start(GroupSearchFragment::class.java, Bundle()) }
        }
        // Rank rows come after the groups and before the conversations, keyed "rank_" plus the
        // user id.
        ranked.forEach { item ->
            models += RankItemModel().setTitle("rank_${item.userInfo.userId}").setInfo(item)
                .setClickListener { _, _, _, _ -> PersonalRouter.toPersonal(item.userInfo.userId) }
        }
        // Conversations keep the order of the flow's list, with sessionId as the key. The when is
        // used as a value, so it has to cover every ConversationItem subtype. A tap passes the
        // bound model's info to openChat, and a long press opens the session menu.
        conversations.forEach { item ->
            val key = item.info.sessionId
            models += when (item) {
                is ConversationItem.ConversationUserInfo -> HomeConversationUserModel().idText(key).setInfo(item)
                    .setClickListener { model, _, _, _ -> openChat(model.info) }
                    .setLongClickListener { _, _, _, _ -> showSessionMenu(item) }
                is ConversationItem.GroupConversation -> HomeConversationGroupModel().setKey(key).setInfo(item)
                    .setClick { model, _, _, _ -> openChat(model.info) }
                    .setLongClick { _, _, _, _ -> showSessionMenu(item) }
                is ConversationItem.ConversationChannel -> ConversationChannelModel().setKey(key).setInfo(item)
                    .setClickListener { model, _, _, _ -> openChat(model.info) }
                    .setLongClickListener { _, _, _, _ -> showSessionMenu(item) }
            }
        }
        return models
    }

    /** The waiting requests to join the user's groups (review status 0); a chosen one is admitted (1) or refused (2). */
    private fun showApplyVerify() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Requests a page sized 20 with PagingParam(1, 20, ...), filtered by status 0. A
            // failed request gives no records.
            val records = groupService.loadGroupApplyVerifyRecord(PagingParam<GroupApplyVerifyRecord>(1, 20, emptyList(), null), 0)
                .catch { }.firstOrNull()?.items.orEmpty()
            // With no waiting requests, or after a failure, no dialog is shown at all.
            if (records.isEmpty()) return@launch
            // Labels and records share indexes, so the tapped index selects the matching record
            // for the second dialog.
            val labels = records.map { getString(R.string.string_home_message_verify_format, it.nickname, it.groupName) }
            AlertDialog.Builder(requireContext())
                .setItems(labels.toTypedArray()) { _, index ->
                    AlertDialog.Builder(requireContext())
                        .setTitle(labels[index])
                        .setPositiveButton(R.string.string_manage_group_agree) { _, _ -> answerApply(records[index], 1) }
                        .setNegativeButton(R.string.string_manage_group_refuse) { _, _ -> answerApply(records[index], 2) }
                        .show()
                }
                .show()
        }
    }

    /** Answers a request, then reloads the server's rows (the requests' count among them). */
    private fun answerApply(record: GroupApplyVerifyRecord, status: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            // An error shows a toast and ends the collect. loadGroupRows runs after either
            // outcome, so the requests count is reloaded whether or not the answer went through.
            groupService.postGroupApplyVerify(record.id, status).catch { ErrorToast.show(it, this@HomeMessageFragment) }.collect { }
            loadGroupRows()
        }
    }

    private fun openChat(item: ConversationItem) {
        ChatRouter.toChat(item.session())
    }

    /** A long press: pin or unpin, mute or unmute, or remove the conversation from the list. */
    private fun showSessionMenu(item: ConversationItem): Boolean {
        val sessionId = item.info.sessionId
        // The menu positions map to actions in this order: 0 pins, 1 mutes, any other position
        // removes.
        val items = arrayOf(
            getString(R.string.string_setting_top_chat),
            getString(R.string.string_setting_quiet_chat),
            getString(R.string.string_home_message_remove)
        )
        PopupDialog.Builder(requireContext()).asList(null, items) { position, _ ->
            // The session stores are Room tables: written off the main thread.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                when (position) {
                    // Toggles by reading the current flag once with first() and writing its
                    // opposite; muting at position 1 works the same way.
                    0 -> groupService.setSessionTop(sessionId, !groupService.isSessionTop(sessionId).first())
                    1 -> groupService.setSessionQuiet(sessionId, !groupService.isSessionMuted(sessionId).first())
                    else -> groupService.removeSession(sessionId)
                }
            }
        }.show()
        // Returning true marks the long press as handled.
        return true
    }
}
