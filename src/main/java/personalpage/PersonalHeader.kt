/*
 * Builds the blocks of a profile page's top: a tinted backdrop, the avatar header with follower
 * lists and an optional manager entry, the tab row and the top bar. Each block draws only from its
 * arguments; clicks either call the caller's callbacks or start other screens directly through
 * routers and activities. The top bar reports its measured height back so the caller can lay out
 * content below it.
 */
package personalpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album3.NavigateManageRecordAction
import app.album3.NavigateUserEditAction
import app.ui.modifier.clickableCustom
import app.user.entity.UserInfo
import com.lantalin.ui.element.compose.page.home.personal.ui.PersonalTab
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.manager.home.ManagerHomeActivity
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListArgs
import router.PersonalUserListRouter
import theme.LocalAppColors
import widget.AppText
import widget.AvatarImage

/** The header blocks of the own profile page (another user's page shows them too). */
object PersonalHeader {

    /** The backdrop behind the header. */
    @Composable
    fun Background() {
        // A fixed 400dp strip in the theme's accent colour.
        Box(modifier = Modifier.fillMaxWidth().height(400.dp).background(LocalAppColors.current.accent()))
    }

    /** The user's avatar, nick and signature. */
    @Composable
    fun Header(
        modifier: Modifier,
        homeArgs: ManagerHomeArgs?,
        uiState: UserInfo,
        isSelect: Boolean,
        onClick: () -> Unit,
        onRefresh: () -> Unit,
    ) {
        val c = LocalAppColors.current
        // Taps anywhere in the column go to onClick, except on the list titles and the manager
        // entry, which have their own handlers.
        Column(modifier = modifier.padding(horizontal = 28.dp, vertical = 28.dp).clickableCustom(onClick = onClick)) {
            AvatarImage(uiState.avatarUrl, Modifier.size(120.dp))
            Spacer(Modifier.height(20.dp))
            // A missing nick or signature shows as empty text rather than removing the line.
            AppText(uiState.nick.orEmpty(), color = c.onAccent(), fontSize = 44.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            AppText(uiState.signature.orEmpty(), color = c.onAccent(), fontSize = 30.sp, maxLines = 2)
            // The user's followers, follows and new users, each opening its list.
            uiState.userId?.let { userId ->
                Row(horizontalArrangement = Arrangement.spacedBy(28.dp)) {
                    // One entry per USER_LISTS pair, in its order; each opens the user list of
                    // that type for this user.
                    USER_LISTS.forEach { (type, title) ->
                        Text(stringResource(title), color = c.onAccent(), fontSize = 30.sp,
                            modifier = Modifier.clickableCustom { PersonalUserListRouter.open(PersonalUserListArgs(type, userId)) })
                    }
                }
            }
            // The manager entry shows only when some review tab is allowed.
            if (homeArgs != null && (homeArgs.showVerifyApk || homeArgs.showVerifyReport || homeArgs.showVerifySquare)) {
                // homeArgs is passed unchanged to ManagerHomeActivity, so it receives the same
                // review flags checked above.
                Text(stringResource(R.string.string_manager_home_title), fontSize = 32.sp, modifier = Modifier.clickableCustom { ManagerHomeActivity.start(homeArgs) })
            }
        }
    }

    /**
     * Pairs each user list type with its title string; the row draws them in this order.
     */
    private val USER_LISTS = listOf(
        PersonalUserListArgs.Type.Fans to R.string.string_personal_user_list_fans,
        PersonalUserListArgs.Type.Following to R.string.string_personal_user_list_following,
        PersonalUserListArgs.Type.New to R.string.string_personal_user_list_new,
    )

    /** The main tabs (apps, posts, albums). */
    @Composable
    fun Tabs(tabs: List<Int>, onSelect: (Int) -> Unit, selected: Int) {
        Row(
            modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.background()).padding(horizontal = 28.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // selected is a title resource id, not an index: a tab is selected when its titleRes
            // equals it.
            tabs.forEach { PersonalTab(titleRes = it, selectedTitleRes = selected, onTabClick = onSelect) }
        }
    }

    /**
     * The top bar: back when [onBack] is given, else (the own page) the records and edit entries;
     * reports its height.
     */
    @Composable
    fun TopBar(color: Color, onBack: (() -> Unit)? = null, onHeight: (Dp) -> Unit) {
        // Used to turn the pixel height from onSizeChanged into dp.
        val density = LocalDensity.current
        // onSizeChanged sits after padding, so it reports the height inside the 20dp vertical
        // padding; a 150px content height at density 2.5 is reported as 60dp.
        Row(
            modifier = Modifier.fillMaxWidth().background(color).padding(horizontal = 28.dp, vertical = 20.dp)
                .onSizeChanged { onHeight(Dp(it.height / density.density)) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (onBack != null) {
                Text("<", fontSize = 40.sp, modifier = Modifier.clickableCustom(onClick = onBack))
                Spacer(Modifier.width(20.dp))
            }
            // Takes the free width, pushing the record and edit entries to the right end.
            Spacer(Modifier.weight(1f))
            // Back and the own-page entries exclude each other: with onBack given, only back
            // shows.
            if (onBack == null) {
                Text(stringResource(R.string.string_manage_record_title_download), fontSize = 32.sp, modifier = Modifier.clickableCustom(onClick = NavigateManageRecordAction))
                Spacer(Modifier.width(28.dp))
                Text(stringResource(R.string.string_common_edit), fontSize = 32.sp, modifier = Modifier.clickableCustom(onClick = NavigateUserEditAction))
            }
        }
    }
}
