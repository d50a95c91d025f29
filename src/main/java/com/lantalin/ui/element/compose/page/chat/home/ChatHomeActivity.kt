/*
 * Hosts the chat page as Compose content inside a FragmentActivity. ChatHomePage reads its state
 * from the activity-scoped ChatHomeVm and asks it to reload once on start and again on each
 * refreshEvents value. It lays out the header, the bottom-anchored message column with pending
 * uploads below the newest message, the revoke popup, the input row, the emoticon panel and the
 * grid of "more" cells. Message items report through two callbacks, onEvent for cards and
 * onItemEvent for uploads and text items, which turn them into view-model calls. The picker
 * functions load a list, show it in an AlertDialog and hand the chosen entry to the view model.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import app.apk.remote.PackageLocalApi
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import chat.home.ui.AlbumOpenAction
import chat.home.ui.EmoticonGrid
import chat.home.ui.EmoticonMessageItem
import chat.home.ui.ApkInstallAction
import chat.home.ui.ApkOpenAction
import chat.home.ui.ApkShareLogAction
import chat.home.ui.FocusClearCoroutine
import chat.home.ui.GaltaFenOpenAction
import chat.home.ui.MorePanelAlbumItem
import chat.home.ui.MorePanelApkItem
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImApkShareInfo
import app.apk.remote.ApkRemoteApi
import androidx.lifecycle.lifecycleScope
import com.lantalin.lib.im.entity.ImSimpleUser
import contract.AlbumRepository
import kotlinx.coroutines.flow.single
import paging.PagingParam
import chat.home.ui.MorePanelItem
import chat.home.ui.ScrollInProgressProbe
import chat.home.ui.ScrollToTopCoroutine
import app.compose.loadmore.loadMoreListEffect
import chat.home.ui.ItemUiState
import chat.home.ui.TextItemPointerCoroutine
import chat.home.ui.UloadStatusEventAction
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.pointerInput
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.ui.holder.impl.chat.home.ChatHomeArgs
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherChildFrag
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherInfo
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.element.traditional.page.chat.manage.user.ManageUserFragment
import com.lantalin.ui.holder.impl.chat.manage.user.ManageUserArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import widget.OssImage
import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.lantalin.ui.element.traditional.R
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.holder.impl.chat.home.ChatHomeState
import com.lantalin.ui.holder.impl.chat.home.ChatHomeVm
import com.lantalin.ui.holder.impl.chat.home.ChatMessage
import com.lantalin.ui.holder.impl.chat.home.RevokeType

/**
 * A chat: its messages, newest last (a shared post or app opens on a tap, a sent app downloads), the input that
 * sends a text and the "more" cells: an image, an album, a store app, and in a private chat a local app. Args:
 * ChatHomeArgs under "mavericks:arg".
 */
class ChatHomeActivity : FragmentActivity() {

    /** What the page's controls ask the host for. */
    sealed interface Action {
        /** Asks whether the message may be revoked; [onRevokeType] gets the answer. */
        data class Revoke(val msgId: String, val onRevokeType: suspend (RevokeType) -> Unit) : Action
        data class Select(val msgId: String) : Action
        data object Album : Action
        /**
         * The only action that makes the local-app cell open pickLocalApk.
         */
        data object Apk : Action
    }

    /** What the message items tell the host. */
    sealed interface Event {
        /** A long press on a message: [action] gets the message's revoke type. */
        data class ItemAction(val key: String, val action: suspend (RevokeType) -> Unit) : Event
        data class ShowImage(val uri: Uri) : Event
        data class Text(val text: String) : Event
        /**
         * onItemEvent finds the upload by this md5; the upload cell itself retries by its own uri
         * without that lookup.
         */
        data class UploadRetry(val md5: String) : Event
        /**
         * Falls to the no-op branch of onItemEvent.
         */
        data class UploadProgress(val md5: String) : Event
    }

    /** What the card items tell the host. */
    sealed interface ChatHomeEvent {
        /**
         * Handled by asking the view model to create a download for that message.
         */
        data class OpenApk(val msgId: String) : ChatHomeEvent
        data class ItemClick(val msgId: String, val onCanRevoke: suspend (RevokeType) -> Unit) : ChatHomeEvent
    }

    /** The picked image goes to the view model, which uploads it and sends it when done. */
    private var onImagePicked: (Uri) -> Unit = {}
    /**
     * Registered as a property so it exists before the activity starts, as the result API
     * requires; a cancelled pick gives a null uri, which is dropped.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { onImagePicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { ChatHomePage() } })
    }

    @Composable
    private fun ChatHomePage() {
        // Scoped to the activity, so MessageItem gets this same instance when it asks again.
        val vm: ChatHomeVm = mavericksActivityViewModel()
        // Each collectAsState selects one field, so the page recomposes only when that field
        // changes.
        val messages by vm.collectAsState { it.pagingData.items }
        val nick by vm.collectAsState(ChatHomeState::chatUserNick)
        val uploads by vm.collectAsState(ChatHomeState::uploadItems)
        val apkUploads by vm.collectAsState(ChatHomeState::apkUploads)
        // The long-press popup of one message (revoke), and what the items tell the page.
        val popup = remember { mutableStateOf<ItemUiState?>(null) }
        val bottomInfo by vm.collectAsState(ChatHomeState::bottomInfo)
        // The value that bottomInfo is compared with, by ==, to decide whether the emoticon panel
        // is open.
        val emoticonPanel = ChatHomeState.BottomTypeInfo.Visible(ChatHomeState.BottomType.Emoticon)
        // Keyed on vm: collects refresh requests for as long as the page is composed and reloads
        // on each.
        LaunchedEffect(vm) {
            vm.refreshEvents.collect { vm.reload() }
        }
        // Runs once when the page enters composition; the effect above covers later refreshes.
        LaunchedEffect(vm) { vm.reload() }
        var input by remember { mutableStateOf("") }
        val listState = rememberLazyListState()
        val focusManager = LocalFocusManager.current
        val scope = rememberCoroutineScope()
        // Reassigned on each composition so the picker's callback, registered at construction,
        // reaches this view model.
        onImagePicked = vm::sendImage
        // A scroll of the list takes the focus from the input.
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the probed value changes and the filter keeps true, so
            // focus is cleared each time the value turns true, not on every frame.
            snapshotFlow(ScrollInProgressProbe(listState)).filter { it }.collect { FocusClearCoroutine(vm, focusManager)(it) }
        }
        // Card events: opening an app asks for its download; a tap fetches the revoke type in a
        // coroutine and passes it to the card's callback.
        val onEvent: (ChatHomeEvent) -> Unit = { event ->
            when (event) {
                is ChatHomeEvent.OpenApk -> vm.createDownload(event.msgId)
                // A tap on a message: its menu opens with what the message may do.
                is ChatHomeEvent.ItemClick -> scope.launch { event.onCanRevoke(vm.getRevokeType(event.msgId)) }
            }
        }
        // Captures the uploads of this composition; a retry whose md5 matches no upload does
        // nothing, and every other event is ignored here.
        val onItemEvent: (Event) -> Unit = { event ->
            when (event) {
                is Event.ItemAction -> scope.launch { event.action(vm.getRevokeType(event.key)) }
                // The event names the upload by its image's md5.
                is Event.UploadRetry -> uploads.firstOrNull { it.image.md5 == event.md5 }?.let { vm.resendImage(it.image.uri) }
                else -> {}
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth()) {
                // An empty nick falls back to the title from the args.
                Text(nick.ifEmpty { vm.args.title }, Modifier.weight(1f).padding(16.dp))
                // The top "more": a group chat's opens the group's page, a private chat's the peer's.
                val args = vm.args
                if (args.showTopMore) {
                    Image(
                        painterResource(R.mipmap.ic_chat_home_more), contentDescription = null,
                        modifier = Modifier.size(48.dp).testTag("chat_top_more").clickable {
                            // A channel's "more" does nothing.
                            when (args) {
                                is ChatHomeArgs.Group -> FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Chat(args.groupId, args.groupType, args.sessionId))
                                is ChatHomeArgs.User -> FragmentHostActivity.start(ManageUserFragment::class.java, ManageUserArgs.User(args.userId))
                                is ChatHomeArgs.Channel -> Unit
                            }
                        },
                    )
                }
            }
            // Laid out from the bottom, newest first: the list opens at the newest row and follows a new one, and
            // reaching its end (the oldest row) loads the page before it.
            LaunchedEffect(messages.lastOrNull()?.clientMsgId) { ScrollToTopCoroutine(listState)(Unit) }
            // reverseLayout puts the first item at the bottom and the three item groups fill
            // upward in order. With uploads [u1] and messages [m1, m2, m3] oldest first, the
            // column reads from the bottom u1, the app uploads, m3, m2, m1. The list state is
            // passed through loadMoreListEffect with vm::loadNextPage.
            LazyColumn(Modifier.weight(1f).fillMaxWidth().testTag("chat_messages"), state = listState.loadMoreListEffect(vm::loadNextPage), reverseLayout = true) {
                // Keys must be unique across all three groups of this one LazyColumn, since
                // Compose rejects a repeated key. The cell's retry resends by this upload's uri;
                // other events go to onItemEvent.
                items(uploads, key = { it.image.md5 }) { upload ->
                    Box(Modifier.size(120.dp).testTag("chat_upload").clickable(onClick = UloadStatusEventAction(upload) { e: Event -> if (e is Event.UploadRetry) vm.resendImage(upload.image.uri) else onItemEvent(e) }))
                }
                // A shared app still uploading: its name and progress; the icon pauses a running upload, resumes a stopped one.
                items(apkUploads, key = { it.pkgName }) { apk ->
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                        // Integer percent: progress 30 of total 120 gives 3000 / 120 = 25%; a
                        // total of 0 shows 0% instead of dividing by zero.
                        Text("${apk.appName} ${if (apk.total > 0) apk.progress * 100 / apk.total else 0}%")
                        Image(
                            painterResource(if (apk.status.isPausable()) R.drawable.ic_chat_home_uload_working else R.drawable.ic_chat_home_uload_paused),
                            contentDescription = getString(if (apk.status.isPausable()) R.string.string_rv_item_manage_record_complete_pause else R.string.string_rv_item_manage_record_complete_resume),
                            modifier = Modifier.size(24.dp).testTag("chat_apk_upload").clickable {
                                // A status that is neither pausable nor resumable makes the tap do
                                // nothing.
                                if (apk.status.isPausable()) vm.pauseUpload(apk.pkgName) else if (apk.status.isResumable()) vm.resumeUpload(apk.pkgName)
                            },
                        )
                    }
                }
                // asReversed is a reversed view of the list, newest first, so with reverseLayout
                // the newest message sits just above the uploads.
                items(messages.asReversed(), key = { it.clientMsgId }) { message ->
                    MessageItem(message, onEvent, onItemEvent, popup, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                }
            }
            // Shown while popup holds an item state; both buttons end by calling that item's
            // onDismiss.
            popup.value?.let { item ->
                Row(Modifier.fillMaxWidth().padding(8.dp)) {
                    val revokeType = item.revokeType
                    // The revoke button appears only when the type is known and is not NotFound;
                    // cancel is offered in every case.
                    if (revokeType != null && revokeType != RevokeType.NotFound) {
                        // Revokes by the message's client id with the type found earlier, then
                        // closes the popup.
                        Button(onClick = { vm.revokeMsg(item.message.clientMsgId, revokeType); item.onDismiss() }) {
                            Text(getString(R.string.string_chat_home_popup_revoke))
                        }
                    }
                    Button(onClick = item.onDismiss) { Text(getString(R.string.string_common_cancel)) }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp)) {
                // The input lives in composable state and is cleared after each send.
                TextField(input, { input = it }, Modifier.weight(1f).testTag("chat_input"))
                Image(
                    painterResource(R.mipmap.ic_chat_home_emoticon), contentDescription = null,
                    modifier = Modifier.size(48.dp).testTag("chat_emoticon").clickable {
                        // A toggle: when the emoticon panel is open it goes to Hidden, otherwise
                        // the emoticon panel opens.
                        vm.changeBottomType(if (bottomInfo == emoticonPanel) ChatHomeState.BottomTypeInfo.Hidden else emoticonPanel)
                    },
                )
                // Sends the current input as it is, empty or not, then clears it.
                Button(
                    onClick = { vm.sendTextMessage(input); input = "" },
                    modifier = Modifier.testTag("chat_send"),
                ) { Text(getString(R.string.string_chat_home_send)) }
            }
            // The emoticon panel: a tap on one of the user's emoticons sends it.
            if (bottomInfo == emoticonPanel) EmoticonGrid { vm.sendEmoticon(it.path, it.width, it.height) }
            // Four fixed columns; the local-app cell is added only for a private chat, so a group
            // or channel shows three cells.
            LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxWidth()) {
                item { MorePanelItem(R.drawable.ic_chat_home_more_img, R.string.string_chat_home_more_img) { pickImage.launch("image/*") } }
                item { with(MorePanelAlbumItem { scope.launch { pickAlbum(vm) } }) { ItemContent() } }
                item { MorePanelItem(R.drawable.ic_chat_home_more_apk, R.string.string_chat_home_more_apk_share) { scope.launch { pickShareApk(vm) } } }
                if (vm.args is ChatHomeArgs.User) {
                    // MorePanelApkItem reports an Action; only Action.Apk opens the local-app
                    // picker.
                    item { with(MorePanelApkItem { action -> if (action == Action.Apk) scope.launch { pickLocalApk(vm) } }) { ItemContent() } }
                }
            }
        }
    }

    @Composable
    private fun MessageItem(
        message: ChatMessage,
        onEvent: (ChatHomeEvent) -> Unit,
        onItemEvent: (Event) -> Unit,
        popup: MutableState<ItemUiState?>,
        modifier: Modifier,
    ) {
        // Tied to this item's composition, so coroutines launched in it are cancelled when the
        // item leaves the list.
        val scope = rememberCoroutineScope()
        when (message) {
            is ChatMessage.RemoteImageMessage ->
                OssImage(message.imageInfo, ImageLoadLevel.Level2, modifier.size(120.dp).testTag("chat_image").clickable {
                    // A tap shows the image full screen, its original a tap away.
                    FragmentHostActivity.start(ImageWatcherChildFrag::class.java, ImageWatcherInfo.Oss(message.imageInfo, ImageLoadLevel.Level4))
                }, ContentScale.Crop)
            is ChatMessage.RemoteEmoticonMessage -> {
                // Returns the same activity-scoped view model the page uses.
                val vm: ChatHomeVm = mavericksActivityViewModel()
                EmoticonMessageItem(message, onEvent, vm::plusEmoticon, modifier)
            }
            is ChatMessage.AlbumShareMessage -> Text(message.albumInfo.title, modifier.clickable(onClick = AlbumOpenAction(message)))
            is ChatMessage.PostsShareMessage -> Column(modifier) {
                // A post without a title shows its content, or an empty text when that is null
                // too.
                Text(message.postsInfo.title ?: message.postsInfo.content.orEmpty(), Modifier.clickable(onClick = GaltaFenOpenAction(message)))
                message.postsInfo.apk?.let { apk -> Text(apk.name, Modifier.clickable(onClick = ApkInstallAction(apk))) }
            }
            is ChatMessage.ApkShareMessage -> Text(message.apkShareInfo.name, modifier.clickable(onClick = ApkShareLogAction(message)))
            is ChatMessage.LocalApkMessage -> Text(message.apkInfo.title, modifier.clickable(onClick = ApkOpenAction(onEvent, message)))
            is ChatMessage.TextMessage -> Text(
                message.label(),
                modifier.pointerInput(message.clientMsgId) { TextItemPointerCoroutine(scope, onItemEvent, message, popup)(this) },
            )
            else -> Text(message.label(), modifier)
        }
    }

    /** Lets the user pick an installed app to send into this private chat; the view model starts its upload. */
    private suspend fun pickLocalApk(vm: ChatHomeVm) {
        // The package list is loaded on the IO dispatcher and the dialog is built back on the
        // caller's dispatcher. System apps are filtered out before the labels are made, so a
        // dialog index points into the filtered list.
        val apps = withContext(Dispatchers.IO) { GlobalContext.get().get<PackageLocalApi>().loadAllPackages() }.filter { !it.isSystemApp }
        AlertDialog.Builder(this)
            .setItems(apps.map { it.label }.toTypedArray()) { _, index ->
                apps[index].let { vm.sendLocalApk(it.pkgName, it.versionCode, it.sha256) }
            }
            .show()
    }

    /** Lets the user pick one of the store's albums to share into this chat. */
    private suspend fun pickAlbum(vm: ChatHomeVm) {
        // Asks for page 1 with 20 albums; single() throws unless the flow emits exactly one value,
        // and a null item list becomes empty.
        val albums = GlobalContext.get().get<AlbumRepository>().loadIndexAlbum(PagingParam(1, 20, emptyList(), null)).single().items.orEmpty()
        AlertDialog.Builder(this)
            .setItems(albums.map { it.title }.toTypedArray()) { _, index ->
                val album = albums[index]
                // An album with no user is sent with an empty user id and a null avatar and nick.
                val owner = ImSimpleUser(album.user?.userId.orEmpty(), album.user?.avatar, album.user?.nick)
                // Null entries of apk3 are dropped.
                vm.sendAlbumShare(ImAlbumInfo(album.albumId, owner, album.title, album.description, album.apk3.filterNotNull(), album.apkCount))
            }
            .show()
    }

    /** Lets the user pick one of the store's new apps to share into this chat; its card's package and version come from the app's base info. */
    private suspend fun pickShareApk(vm: ChatHomeVm) {
        val api = GlobalContext.get().get<ApkRemoteApi>()
        // Page 1 of the new-app list, 20 entries; a null item list becomes empty.
        val apps = api.loadNewList(PagingParam(1, 20, emptyList(), null), false).single().items.orEmpty()
        AlertDialog.Builder(this)
            .setItems(apps.map { it.apkName }.toTypedArray()) { _, index ->
                lifecycleScope.launch {
                    val apk = api.loadApkDetailPlayer(apps[index].apkId).single()
                    vm.sendShareApk(ImApkShareInfo(apk.apkId, apk.label, apk.iconUrl, apk.pkgName, apk.versionName))
                }
            }
            .show()
    }

    /**
     * The text shown for a message: a revoke notice shows the nick, and any type not listed shows
     * an empty string.
     */
    private fun ChatMessage.label(): String = when (this) {
        is ChatMessage.TextMessage -> text
        is ChatMessage.RevokeMessage -> nick
        is ChatMessage.StockFailMessage -> text
        else -> ""
    }
}
