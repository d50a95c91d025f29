/*
 * A composable with an empty body: invoking it draws nothing.
 */
package galtafen

import androidx.compose.runtime.Composable

internal object GaltaFenCommentLambda1 {
  @Composable
  operator fun invoke() {
  }

}
