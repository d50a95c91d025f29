/*
 * Draws one tappable cell, a 48 dp icon above its label, and calls onClick when it is tapped.
 */
package chat.home.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** One cell of the chat's "more" grid: an icon over its name. */
@Composable
fun MorePanelItem(@DrawableRes image: Int, @StringRes text: Int, onClick: () -> Unit) {
    // clickable comes before padding, so the 8 dp padding is part of the tap area.
    Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon is decorative because the label below carries its meaning, so it has no content
        // description.
        Image(painterResource(image), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(stringResource(text))
    }
}
