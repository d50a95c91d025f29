/*
 * Builds an app's posts page in Compose: a row of four icon-and-label tabs over that app's posts
 * of the chosen type. ContentHost keeps the selected tab's index and passes that tab's type to
 * PostsOfType. PostsOfType fetches one page from an ApkRemoteApi looked up in Koin's global
 * context and keeps the outcome as a Result in local state. Changing the type clears that state
 * and restarts the fetch. Tapping a post opens its detail page through PostsDetailNavigator.
 */
package app.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.apk.remote.ApkRemoteApi
import com.lantalin.data.entity.apk.posts.ApkPostsType
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.apk.posts.ApkPostsArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import navigation.PostsDetailNavigator
import org.koin.core.context.GlobalContext
import paging.PagedResult
import paging.PagingParam
import posts.PostItem

/**
 * Tab 配置
 */
private data class TabConfig(
    val textRes: Int,
    val iconRes: Int,
    val type: ApkPostsType
)

/** The posts page's tabs: every post, then events, update logs and videos. */
private val tabs = listOf(
    TabConfig(R.string.string_apk_posts_tab_all, R.drawable.ic_apk_posts_icon_all, ApkPostsType("all")),
    TabConfig(R.string.string_apk_posts_tab_activity, R.drawable.ic_apk_posts_icon_activity, ApkPostsType("activity")),
    TabConfig(R.string.string_apk_posts_tab_log, R.drawable.ic_apk_posts_icon_log, ApkPostsType("log")),
    TabConfig(R.string.string_apk_posts_tab_video, R.drawable.ic_apk_posts_icon_video, ApkPostsType("video")),
)

/** An app's posts page: a row of type tabs and, under it, the first page of the app's posts of the chosen type. */
@Composable
fun ContentHost(args: ApkPostsArgs) {
    /**
     * Index into tabs, starting on the first one (all posts). Plain remember keeps it across
     * recomposition but not across activity recreation.
     */
    var selected by remember { mutableStateOf(0) }
    Column {
        Row {
            tabs.forEachIndexed { index, tab ->
                Row(Modifier.clickable { selected = index }.padding(8.dp)) {
                    Image(painterResource(tab.iconRes), contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(stringResource(tab.textRes))
                }
            }
        }
        PostsOfType(args.apkId, tabs[selected].type)
    }
}

/** The first page of [apkId]'s posts of [type]: how many there are and their texts (a tap opens the post's page), or why they could not be loaded. */
@Composable
private fun PostsOfType(apkId: String, type: ApkPostsType) {
    // Keyed on type, so switching tabs drops the previous tab's result at once. Null means the
    // fetch has not finished yet.
    var result by remember(type) { mutableStateOf<Result<PagedResult<PostItem>>?>(null) }
    // Whenever apkId or type changes, this restarts and cancels the earlier collection, so a slow
    // response for an old tab stops writing into result.
    LaunchedEffect(apkId, type) {
        // The paging param is fixed, so only this one page is ever requested. Because catch sits
        // before collect, it handles errors from the request flow but not from the collect block.
        GlobalContext.get().get<ApkRemoteApi>()
            .loadGamePostsList(PagingParam(1, 20, emptyList(), null), apkId, type)
            .catch { result = Result.failure(it) }
            .collect { result = Result.success(it) }
    }
    // Until a result arrives, nothing is drawn under the tabs, not even a loading text.
    val shown = result ?: return
    // On success the header shows total, or the count of received items when total is null; for
    // example, a null total with 7 items shows 7. On failure it shows the exception message, or
    // empty text if there is none.
    Text(
        shown.fold(
            onSuccess = { stringResource(R.string.string_apk_posts_count, it.total ?: it.items.orEmpty().size) },
            onFailure = { it.message.orEmpty() },
        ),
        modifier = Modifier.padding(8.dp),
    )
    // A failure yields no items, so only the message line appears.
    shown.getOrNull()?.items.orEmpty().forEach { post ->
        Text(post.content, Modifier.clickable { PostsDetailNavigator.navigate(GaltaFenArgs.Normal(post.id)) }.padding(8.dp))
    }
}
