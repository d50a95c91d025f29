/*
 * Lists the posts of the given user, or of the signed-in user when userId is null, from
 * PersonalViewModel's posts list. Loading starts when the resolved id is first known or changes;
 * each row shows the text, then the formatted time with the like and reply counts, and a tap opens
 * the post.
 */
package personalpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.clickableCustom
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import mapper.TimeFormatter
import navigation.PostsDetailNavigator
import theme.LocalAppColors
import viewmodel.PersonalViewModel
import widget.AppText

/** The patches tab of a profile: the user's posts (the own ones on the own page), each opening the post's page. */
object PatchPage {
    @Composable
    fun Content(userId: String?) {
        val viewModel: PersonalViewModel = mavericksActivityViewModel()
        val ownId by viewModel.collectAsState { it.uiState.userId }
        val posts by viewModel.collectAsState { it.posts }
        val uid = userId ?: ownId
        // Keyed by uid, so opening another user's page reloads; a null uid loads nothing.
        LaunchedEffect(uid) { uid?.let(viewModel::loadPosts) }
        val colors = LocalAppColors.current
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(28.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
            items(posts.size, key = { posts[it].id }) {
                val post = posts[it]
                // The whole row is the click target and opens the post page in its normal mode by
                // post id.
                Column(Modifier.fillMaxWidth().clickableCustom { PostsDetailNavigator.navigate(GaltaFenArgs.Normal(post.id)) }) {
                    AppText(post.content, color = colors.textPrimary(), fontSize = 28.sp)
                    // The time and the counts are joined with two spaces; likeCount and replyCount
                    // fill the string resource's two format arguments in that order.
                    AppText(
                        TimeFormatter.format(post.time) + "  " + stringResource(R.string.string_personal_patch_counts, post.likeCount, post.replyCount),
                        color = colors.subtitle(), fontSize = 22.sp,
                    )
                }
            }
        }
    }
}
