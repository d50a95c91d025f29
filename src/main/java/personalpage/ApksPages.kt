package personalpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import apkitem.ItemWrapper
import apkstatus.ApkBtnStatus
import app.album3.ApkItemContent
import app.album3.LikeListItemContent
import app.album3.NoOpAction
import app.album3.PersonalCards
import app.user.entity.UserApk
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import viewmodel.PersonalViewModel

/**
 * The app lists of a profile's apps tab. A row's name and owner clicks ask to open its app; a null
 * userId means the signed-in user.
 */
object ApksPages {

    /** The apps installed on this device that can be uploaded. */
    @Composable
    fun Local(onAction: (PersonalFragment.Action) -> Unit) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        val items by viewModel.collectAsState { it.localApks }
        LaunchedEffect(Unit) { viewModel.loadLocalApks() }
        LazyColumn(Modifier.fillMaxSize()) {
            items(items.size, key = { items[it].apkInfo.key }) { index ->
                ApkItemContent(items, onAction).invoke(this, index)
            }
        }
    }

    /** The user's download records. */
    @Composable
    fun Download(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        val uid = viewModel.userIdOr(userId)
        val items by viewModel.collectAsState { it.downloads }
        LaunchedEffect(uid) { uid?.let(viewModel::loadDownloads) }
        ApkRows(items.map { it.apk }, onName, onOwner)
    }

    /** The apps the user used; no list of them is in the app yet. */
    @Composable
    fun Used(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        Box(Modifier.fillMaxSize())
    }

    /** The apps the user liked. */
    @Composable
    fun Collected(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        val uid = viewModel.userIdOr(userId)
        val likes by viewModel.collectAsState { it.likes }
        LaunchedEffect(uid) { uid?.let(viewModel::loadLikes) }
        val items = likes.map { ItemWrapper(it, ApkBtnStatus.Idle) }
        LazyColumn(Modifier.fillMaxSize()) {
            items(items.size) { index ->
                LikeListItemContent(
                    items,
                    { onName(PersonalFragment.Action.OpenApk(it)) },
                    { },
                    { onOwner(PersonalFragment.Action.OpenApk(it)) },
                ).invoke(this, index)
            }
        }
    }

    /** The apps the user reserved. */
    @Composable
    fun Appointment(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        val uid = viewModel.userIdOr(userId)
        val items by viewModel.collectAsState { it.reserves }
        LaunchedEffect(uid) { uid?.let(viewModel::loadReserves) }
        ApkRows(items.map { it.apk }, onName, onOwner)
    }

    /** The profile's user: the one given, else the signed-in user whose tab this is. */
    @Composable
    private fun PersonalViewModel.userIdOr(userId: String?): String? =
        userId ?: collectAsState { it.uiState.userId }.value

    @Composable
    private fun ApkRows(apks: List<UserApk>, onName: (PersonalFragment.Action) -> Unit, onOwner: (PersonalFragment.Action) -> Unit) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(apks.size) { index ->
                val apk = apks[index]
                PersonalCards.ItemCard(
                    name = apk.name,
                    owner = apk.owner,
                    stateString = "",
                    btnStatus = ApkBtnStatus.Idle,
                    onNameClick = { onName(PersonalFragment.Action.OpenApk(apk.id)) },
                    onDetailClick = NoOpAction,
                    onOwnerClick = { onOwner(PersonalFragment.Action.OpenApk(apk.id)) },
                )
            }
        }
    }
}
