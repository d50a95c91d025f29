/*
 * Adds fixed vertical space as the content of one lazy list item.
 */
package galtafen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GaltaFenCommentLambda2 {
  @Composable
  fun itemContent(it: LazyItemScope) {
    // Only height is set, so the gap is 100 dp tall with no width.
    Spacer(modifier = Modifier.height(100.dp))
  }

}
