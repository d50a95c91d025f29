package app.album3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import apkstatus.ApkBtnStatus
import app.ui.modifier.clickableCustom
import com.lantalin.data.entity.user.UserStockApkStatus
import theme.LocalAppColors

/** The cards of the personal app lists. */
object PersonalCards {

    /**
     * One app row: its name, owner and state text, and the app button (shown when [showEnterBtn]
     * or while the app has a status to act on). [state] is a stocked app's review status, whose
     * text [stateString] already holds.
     */
    @Composable
    fun ItemCard(
        name: String,
        owner: String,
        stateString: String,
        btnStatus: ApkBtnStatus,
        showEnterBtn: Boolean = false,
        onNameClick: () -> Unit,
        onDetailClick: () -> Unit,
        onOwnerClick: () -> Unit,
        state: UserStockApkStatus? = null,
    ) {
        val c = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(name, color = c.textPrimary(), fontSize = 36.sp, modifier = Modifier.clickableCustom(onClick = onNameClick))
                Text(owner, color = c.subtitle(), fontSize = 28.sp, modifier = Modifier.clickableCustom(onClick = onOwnerClick))
                Text(stateString, color = c.subtitle(), fontSize = 28.sp)
            }
            if (showEnterBtn || btnStatus != ApkBtnStatus.Idle) {
                Box(
                    modifier = Modifier.size(120.dp, 56.dp).clip(RoundedCornerShape(28.dp)).background(c.accent())
                        .clickableCustom(onClick = onDetailClick)
                )
            }
        }
    }
}
