/*
 * Holds a composable that draws nothing, for use as an empty slot.
 */
package app.home.compose

import androidx.compose.runtime.Composable

object HomeIndexComposables {
    val emptyContent = @Composable {

    }
}
