/*
 * Composable for one lazy list item that emits a Spacer whose width is spacing.size and that has
 * no height set. This gives a fixed horizontal gap between neighbouring items.
 */
package belrorix

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.SpacingConfig

private class TabSpacerComposable(private val spacing: SpacingConfig) {
    @Composable
    fun tabSpacer(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.width(spacing.size)
        )
    }
}
