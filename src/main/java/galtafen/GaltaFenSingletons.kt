/*
 * Keeps three composable lambdas as single shared values, each forwarding to its matching
 * GaltaFenLambda object.
 */
package galtafen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object GaltaFenSingletons {
    val lambda1: @Composable () -> Unit = {
        GaltaFenLambda1()
    }


    /**
     * Each item lambda passes its LazyItemScope receiver on as the argument.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        GaltaFenLambda2.itemContent(this)
    }

    val lambda3: @Composable LazyItemScope.() -> Unit = {
      GaltaFenLambda3.itemContent(this)
    }

}
