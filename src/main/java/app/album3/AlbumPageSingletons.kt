/*
 * Keeps staggered-grid item lambdas in one object, so each instance is created once and reused.
 */
package app.album3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

// File: AlbumPageSingletons.kt
internal object AlbumPageSingletons {
  /**
   * Its body is empty, so calling it emits nothing.
   */
  val lambda1: @Composable LazyStaggeredGridItemScope.() -> Unit = {

  }
  val lambda2: @Composable LazyStaggeredGridItemScope.() -> Unit = {

  }
}
