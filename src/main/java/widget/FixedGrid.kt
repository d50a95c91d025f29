package widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Lays its children out in rows of [columns] cells of equal width, filling the width it is given
 * (which must be bounded); a row is as tall as its tallest child.
 */
@Composable
fun FixedGrid(columns: Int, horizontalSpacing: Dp, verticalSpacing: Dp, content: @Composable () -> Unit) {
    Layout(content) { measurables, constraints ->
        val hGap = horizontalSpacing.roundToPx()
        val vGap = verticalSpacing.roundToPx()
        val cellWidth = ((constraints.maxWidth - hGap * (columns - 1)) / columns).coerceAtLeast(0)
        val rows = measurables.map { it.measure(Constraints.fixedWidth(cellWidth)) }.chunked(columns)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        val height = rowHeights.sum() + vGap * (rows.size - 1).coerceAtLeast(0)
        layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { r, row ->
                row.forEachIndexed { c, placeable -> placeable.placeRelative(c * (cellWidth + hGap), y) }
                y += rowHeights[r] + vGap
            }
        }
    }
}
