/*
 * Shows the user's emoticons in a four-column grid and reports the one tapped. The list starts
 * empty. One request for the first page fills it when the grid enters composition, and the list
 * stays empty if that request fails.
 */
package chat.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.media.search.MediaSearchApi
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import image.ImageResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext
import paging.PagingParam
import widget.OssImage

/** The chat's emoticon panel: the user's emoticons (MediaSearchApi.listAlbums, first page); a tap on one picks it. */
@Composable
fun EmoticonGrid(onPick: (ImageResult) -> Unit) {
    // Starts empty so the grid draws at once, then recomposes when the request assigns the loaded
    // list.
    var emoticons by remember { mutableStateOf(emptyList<ImageResult>()) }
    // Keyed on Unit, so the request runs once each time the grid enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // first() takes only the first emission of the flow. Cancellation is rethrown so the
        // effect can stop, while any other error is printed and leaves the list as it was.
        runCatching { GlobalContext.get().get<MediaSearchApi>().listAlbums(PagingParam(1, PAGE_SIZE, emptyList(), null)).first() }
            .onSuccess { emoticons = it.items.orEmpty() }
            .onFailure { if (it is CancellationException) throw it; it.printStackTrace() }
    }
    LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxWidth().testTag("chat_emoticons")) {
        // Items are keyed by id, so ids must be unique within the page; the lazy grid does not
        // accept duplicate keys.
        items(emoticons, key = { it.id }) { emoticon ->
            OssImage(
                OssImageInfo(emoticon.id, emoticon.path, emoticon.width, emoticon.height, OssSource.Aws, emoticon.url),
                ImageLoadLevel.Level2,
                Modifier.padding(8.dp).size(64.dp).clickable { onPick(emoticon) }.testTag("chat_emoticon_item"),
                ContentScale.Fit,
            )
        }
    }
}

/**
 * The grid asks for a single page of this size, so it shows at most 50 emoticons.
 */
private const val PAGE_SIZE = 50
