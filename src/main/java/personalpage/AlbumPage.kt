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
import app.album.AlbumListItem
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
            items(albums.size, key = { "mine-" + albums[it].id }) { AlbumCard(albums[it], false) }
            items(collected.size, key = { "collected-" + collected[it].id }) { AlbumCard(collected[it], true) }
        }
    }

    /**
     * An album's title, app count and (for collected ones) owner. Stands where app.album3.AlbumItem
     * goes once the album page it opens (navigation.AlbumDetailRouter) is in the app.
     */
    @Composable
    private fun AlbumCard(info: AlbumListItem, needUserInfo: Boolean) {
        val c = LocalAppColors.current
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(c.cardBackground()).padding(14.dp)) {
            AppText(info.title, color = c.textPrimary(), fontSize = 42.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            AppText(info.count.toString(), color = c.subtitle(), fontSize = 32.sp)
            if (needUserInfo) info.user?.let { AppText(it.nickname, color = c.subtitle(), fontSize = 32.sp) }
        }
    }
}
