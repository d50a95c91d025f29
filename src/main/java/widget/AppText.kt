/*
 * Passes every parameter straight through to Material's Text and fixes only the overflow mode, so
 * all app text cuts long content the same way; a null fontWeight leaves the weight to Text's
 * style.
 */
package widget

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** One text in the app's style: text past [maxLines] ends in an ellipsis. */
@Composable
fun AppText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // With the default maxLines of Int.MAX_VALUE nothing is ever cut, so the ellipsis shows only
    // when a caller passes a smaller limit.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
