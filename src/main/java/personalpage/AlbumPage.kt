/*
 * Shows a two-column staggered grid of albums for the given user, or for the signed-in user when
 * userId is null, reading all data from the activity-scoped PersonalViewModel. The page asks that
 * view model to load albums whenever it resumes or the resolved user changes, and renders whatever
 * the albums and collectedAlbums lists hold at that moment. On the own page a create cell comes
 * first and opens the album editor.
 */
package personalpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.album3.AlbumItem
import app.ui.modifier.clickableCustom
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.create.album.CreateAlbumFragment
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs
import theme.LocalAppColors
import widget.AppText
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import viewmodel.PersonalViewModel

/** The albums tab: the user's own albums, then the albums the user collected (with their owners). */
object AlbumPage {
    @Composable
    fun Content(userId: String?) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        // Only used when no userId is passed; then the page belongs to the signed-in user.
        val ownId by viewModel.collectAsState { it.uiState.userId }
        val albums by viewModel.collectAsState { it.albums }
        val collected by viewModel.collectAsState { it.collectedAlbums }
        // If both are null nothing is loaded, and the grid shows only what the view model already
        // holds.
        val uid = userId ?: ownId
        // Loaded again each time the page shows again, such as back from the album editor.
        LifecycleResumeEffect(uid) {
            // LifecycleResumeEffect reruns this on each resume and whenever uid changes;
            // loadAlbums receives the resolved id.
            uid?.let(viewModel::loadAlbums)
            onPauseOrDispose { }
        }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(28.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalItemSpacing = 20.dp
        ) {
            // On the own page, the first cell opens the album editor for a new album.
            if (userId == null) item(key = "create") {
                Row(Modifier.clickableCustom { FragmentHostActivity.start(CreateAlbumFragment::class.java, CreateAlbumArgs(null)) }) {
                    Image(painterResource(R.drawable.ic_common_album_create), null)
                    AppText(stringResource(R.string.string_personal_album_create), color = LocalAppColors.current.textPrimary(), fontSize = 28.sp)
                }
            }
            // The "mine-" and "collected-" prefixes keep keys distinct when the same album id is
            // in both lists, since a lazy grid rejects duplicate keys; the flag passed to
            // AlbumItem is true only for collected albums.
            items(albums.size, key = { "mine-" + albums[it].id }) { AlbumItem(albums[it], false) }
            items(collected.size, key = { "collected-" + collected[it].id }) { AlbumItem(collected[it], true) }
        }
    }
}
