/*
 * Holds two composable lambdas as shared values, each forwarding to a matching comment-lambda
 * object.
 */
package galtafen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object GaltaFenCommentSingletons {
    val lambda1: @Composable () -> Unit = {
      GaltaFenCommentLambda1()
    }


    /**
     * The lazy item scope receiver is passed on as this.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
      GaltaFenCommentLambda2.itemContent(this)
    }

}
