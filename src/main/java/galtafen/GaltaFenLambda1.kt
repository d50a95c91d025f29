/*
 * A composable whose invoke has an empty body and emits nothing.
 */
package galtafen

import androidx.compose.runtime.Composable

internal object GaltaFenLambda1 {
  @Composable
  operator fun invoke() {
  }

}
