/*
 * Emits a 100 dp vertical gap as lazy list item content, reached through
 * GaltaFenSingletons.lambda3.
 */
package galtafen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GaltaFenLambda3 {
  /**
   * Width is left unset, so the spacer takes no horizontal room.
   */
  @Composable
  fun itemContent(it: LazyItemScope) {
    // Same 100 dp height as GaltaFenCommentLambda2, which is set separately.
    Spacer(modifier = Modifier.height(100.dp))
  }

}
