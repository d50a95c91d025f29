/*
 * Renders the list tabs of a profile's apps section: local installed apps, downloads, stocked
 * apps, liked apps and reserved apps. Each profile tab resolves its user (the given id, else the
 * signed-in id from PersonalViewModel), starts its load in a LaunchedEffect keyed by that id, and
 * draws rows from a view model scoped to the activity. Download and reserve rows come from
 * PersonalViewModel and share the ApkRows layout; stock and like rows come from their own list
 * view models. Row clicks become PersonalFragment.Action.OpenApk and go to the caller.
 */
package personalpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import apkstatus.ApkBtnStatus
import app.album3.ApkItemContent
import app.album3.ApkListSelector
import app.album3.LikeListSelector
import app.album3.LikeViewModelTagProvider
import app.album3.OthersStockViewModelTagProvider
import app.album3.StockApkItemContent
import app.album3.StockListSelector
import app.album3.LikeListItemContent
import app.album3.NoOpAction
import app.album3.PersonalCards
import app.user.entity.UserApk
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import viewmodel.PersonalApkListVM
import viewmodel.PersonalLikeListVM
import viewmodel.PersonalState
import viewmodel.PersonalStockListVM
import viewmodel.PersonalViewModel

/**
 * The app lists of a profile's apps tab. A row's name and owner clicks ask to open its app; a null
 * userId means the signed-in user.
 */
object ApksPages {

    /** The apps installed on this device that can be uploaded. */
    @Composable
    fun Local(onAction: (PersonalFragment.Action) -> Unit) {
        val viewModel: PersonalApkListVM = mavericksActivityViewModel()
        val items by viewModel.collectAsState(ApkListSelector)
        // Keyed by Unit, so the load runs once each time this tab enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by apkInfo.key so a row keeps its state when the list reorders.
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
        // Null when no userId is given and the signed-in id is not known yet; then nothing loads.
        val uid = viewModel.userIdOr(userId)
        val items by viewModel.collectAsState { it.downloads }
        // Runs again when uid changes, such as when the signed-in id arrives after the first
        // frame.
        LaunchedEffect(uid) { uid?.let(viewModel::loadDownloads) }
        ApkRows(items.map { it.apk }, onName, onOwner)
    }

    /** The apps the user stocked (uploaded), with their review status; another user's under its own key. */
    @Composable
    fun Used(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        // PersonalViewModel is fetched here only to resolve the user id; the list itself comes
        // from PersonalStockListVM.
        val uid = mavericksActivityViewModel<PersonalViewModel, PersonalState>().userIdOr(userId)
        // Another user's stocked list gets its own key, so it does not share a view model
        // instance, or its items, with the own list in the same activity.
        val viewModel: PersonalStockListVM = mavericksActivityViewModel(keyFactory = if (userId == null) null else OthersStockViewModelTagProvider)
        val items by viewModel.collectAsState(StockListSelector)
        LaunchedEffect(uid) { uid?.let(viewModel::load) }
        LazyColumn(Modifier.fillMaxSize()) {
            // Both the name and the owner callbacks send OpenApk with the app's id and name.
            items(items.size, key = { items[it].data.apk.id }) { index ->
                StockApkItemContent(
                    items,
                    { onName(PersonalFragment.Action.OpenApk(it.id, it.name)) },
                    { },
                    { onOwner(PersonalFragment.Action.OpenApk(it.id, it.name)) },
                ).invoke(this, index)
            }
        }
    }

    /** The apps the user liked. */
    @Composable
    fun Collected(
        onName: (PersonalFragment.Action) -> Unit,
        onOwner: (PersonalFragment.Action) -> Unit,
        onStatus: (PersonalFragment.Action) -> Unit,
        userId: String?,
    ) {
        val uid = mavericksActivityViewModel<PersonalViewModel, PersonalState>().userIdOr(userId)
        // Here the own list uses LikeViewModelTagProvider and another user's list the default key,
        // so the two still get separate view model instances.
        val viewModel: PersonalLikeListVM = mavericksActivityViewModel(keyFactory = if (userId == null) LikeViewModelTagProvider else null)
        val items by viewModel.collectAsState(LikeListSelector)
        LaunchedEffect(uid) { uid?.let(viewModel::load) }
        LazyColumn(Modifier.fillMaxSize()) {
            // Without a key, rows are identified by position.
            items(items.size) { index ->
                LikeListItemContent(
                    items,
                    { onName(PersonalFragment.Action.OpenApk(it.id, it.name)) },
                    { },
                    { onOwner(PersonalFragment.Action.OpenApk(it.id, it.name)) },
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

    /**
     * Shared row layout for download and reserve records; each row shows no state text, an idle
     * button and a detail click that does nothing, and both name and owner clicks ask to open the
     * same app.
     */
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
                    onNameClick = { onName(PersonalFragment.Action.OpenApk(apk.id, apk.name)) },
                    onDetailClick = NoOpAction,
                    onOwnerClick = { onOwner(PersonalFragment.Action.OpenApk(apk.id, apk.name)) },
                )
            }
        }
    }
}
