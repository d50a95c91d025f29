/*
 * Holds three staggered-grid item lambdas as object fields, so every caller shares the same
 * instances.
 */
package app.album3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

// File: PostsPageSingletons.kt
internal object PostsPageSingletons {
  /**
   * Its body is empty, so the item slot composes nothing.
   */
  val lambda1: @Composable LazyStaggeredGridItemScope.() -> Unit = {

  }
  val lambda2: @Composable LazyStaggeredGridItemScope.() -> Unit = {

  }
  val lambda3: @Composable LazyStaggeredGridItemScope.() -> Unit = {

  }
}
