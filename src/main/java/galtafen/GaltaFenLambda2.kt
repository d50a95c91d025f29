/*
 * Emits a short vertical gap as the content of a lazy list item.
 */
package galtafen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object GaltaFenLambda2 {
  @Composable
  fun itemContent(it: LazyItemScope) {
    // 28 dp here, against 100 dp in the other item spacers.
    Spacer(modifier = Modifier.height(28.dp))
  }

}
