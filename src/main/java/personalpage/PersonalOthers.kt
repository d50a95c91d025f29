/*
 * Adapts the own profile page's blocks for another user's page: most functions here pass through
 * to PersonalHeader, PatchPage, AlbumPage and ApksPages with a fixed userId. The app list pages
 * take plain String callbacks, so openApk wraps each into an Action handler that forwards only the
 * app id. The header adds a follow text and a chat icon; tapping the icon loads the private chat
 * session with that user into SessionStore in a coroutine, then routes to the chat if the stored
 * session matches.
 */
package personalpage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.lantalin.ui.element.compose.page.others.ui.PersonalOthersSessionLoader
import core.SessionStore
import data.SessionSource
import im.ImManager
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import router.ChatRouter
import apkstatus.ApkBtnStatus
import app.ui.modifier.clickableCustom
import app.user.entity.UserInfo
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import com.lantalin.ui.element.compose.page.others.ui.PersonalOthersNoArgAction
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs

// Another user's profile page shows the same blocks as the own page (PersonalHeader, ApksPages,
// PatchPage, AlbumPage) under these names; its rows report app ids and button states.

@Composable
fun PersonalOthersBackground() = PersonalHeader.Background()

/** The other user's header, with the follow button ([onClickCallBack]) and the chat icon, which opens a private chat with them. */
@Composable
fun PersonalOthersHeader(
    modifier: Modifier,
    page: ManagerHomeArgs,
    uiState: UserInfo?,
    isSelect: Boolean,
    onClickCallBack: () -> Unit,
    onRefresh: () -> Unit,
) {
    Column(modifier) {
        // The inner header gets an empty click handler, and a blank UserInfo until the profile is
        // loaded.
        PersonalHeader.Header(Modifier, page, uiState ?: UserInfo(), isSelect, {}, onRefresh)
        // A null profile or a null follow flag both show the not-followed text.
        val followText = if (uiState?.isFollowed == true) R.string.string_common_follow_status_true else R.string.string_common_follow_status_false
        Text(stringResource(followText), fontSize = 32.sp, modifier = Modifier.padding(horizontal = 28.dp).clickableCustom(onClick = onClickCallBack))
        // The chat icon appears only once a profile with a user id has loaded.
        uiState?.userId?.let { userId ->
            val scope = rememberCoroutineScope()
            Image(painterResource(R.drawable.ic_personal_others_chat), stringResource(R.string.string_personal_others_chat),
                Modifier.padding(horizontal = 28.dp).size(64.dp).clickableCustom { scope.launch { openChat(userId) } })
        }
        Spacer(Modifier.height(20.dp))
    }
}

/**
 * Same tab row as the own page; selected is a title resource id.
 */
@Composable
fun PersonalOthersTabs(list: List<Int>, onCallback: (Int) -> Unit, selected: Int) = PersonalHeader.Tabs(list, onCallback, selected)

/** The top bar; back closes the page. */
@Composable
fun PersonalOthersTopBar(backgroundColor: Color, userId: String, onHeight: (Dp) -> Unit) =
    PersonalHeader.TopBar(backgroundColor, PersonalOthersNoArgAction, onHeight)

@Composable
fun PersonalPatchPage(userId: String) = PatchPage.Content(userId)

@Composable
fun PersonalAlbumPage(userId: String) = AlbumPage.Content(userId)

/**
 * A non-null userId makes ApksPages use this user rather than the signed-in one.
 */
@Composable
fun DownloadedApksPage(onName: (String) -> Unit, onOwner: (String) -> Unit, onStatus: (ApkBtnStatus) -> Unit, userId: String) =
    ApksPages.Download(openApk(onName), openApk(onOwner), {}, userId)

@Composable
fun UsedApksPage(onName: (String) -> Unit, onOwner: (String) -> Unit, onStatus: (ApkBtnStatus) -> Unit, userId: String) =
    ApksPages.Used(openApk(onName), openApk(onOwner), {}, userId)

@Composable
fun CollectedApksPage(onName: (String) -> Unit, onOwner: (String) -> Unit, onStatus: (ApkBtnStatus) -> Unit, userId: String) =
    ApksPages.Collected(openApk(onName), openApk(onOwner), {}, userId)

@Composable
fun AppointedApksPage(onName: (String) -> Unit, onOwner: (String) -> Unit, onStatus: (ApkBtnStatus) -> Unit, userId: String) =
    ApksPages.Appointment(openApk(onName), openApk(onOwner), {}, userId)

/** The own page's rows ask to open an app by id; here that id goes to [onApk]. */
private fun openApk(onApk: (String) -> Unit): (PersonalFragment.Action) -> Unit =
    { action -> if (action is PersonalFragment.Action.OpenApk) onApk(action.apkId) }

/** Loads the private session with [userId] into SessionStore, then opens the chat kept there when it is that user's. */
private suspend fun openChat(userId: String) {
    // ImManager is taken from the global Koin container, since this function has no injected
    // fields.
    val im = GlobalContext.get().get<ImManager>()
    // The loader is given a source that finds the private session with this user through
    // ImManager; after load(), SessionStore is read.
    PersonalOthersSessionLoader(object : SessionSource {
        override suspend fun fetchSession(): Session? = im.findSession(SessionSelectorPrivate(userId))
    }).load()
    // The role id check keeps a session left in the shared store for another chat, or a load that
    // stored nothing, from opening; then the tap does nothing.
    SessionStore.instance.session?.takeIf { (it as? SessionPrivate)?.user?.roleId == userId }?.let(ChatRouter::toChat)
}
