/*
 * Wraps caller content in a column that fills the whole screen and stacks children from the
 * top-start corner.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The caller's modifier is chained after fillMaxSize, so padding or background it adds applies
 * within the full-size area.
 */
@Composable
fun FullScreenPage(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Content runs in ColumnScope, so children can use weight and per-child alignment.
        content()
    }
}
