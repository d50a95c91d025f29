package personalpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.album3.AlbumItem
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
        val ownId by viewModel.collectAsState { it.uiState.userId }
        val albums by viewModel.collectAsState { it.albums }
        val collected by viewModel.collectAsState { it.collectedAlbums }
        val uid = userId ?: ownId
        LaunchedEffect(uid) { uid?.let(viewModel::loadAlbums) }
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(28.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalItemSpacing = 20.dp
        ) {
            items(albums.size, key = { "mine-" + albums[it].id }) { AlbumItem(albums[it], false) }
            items(collected.size, key = { "collected-" + collected[it].id }) { AlbumItem(collected[it], true) }
        }
    }
}
