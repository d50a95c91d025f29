/*
 * Constraint block that stretches a child between the parent's start and end, with spacing.size as
 * the margin on both sides, so its width is whatever span those margins leave. It places the
 * child's bottom 83dp above the top of the given reference and fixes its height at 194dp. It sets
 * no top link, so the bottom link and the fixed height decide its vertical position.
 */
package belrorix

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import theme.SpacingConfig

private class ConstraintTopAnchor(
    private val spacing: SpacingConfig,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            linkTo(
                start = p1.parent.start,
                end = p1.parent.end,
                startMargin = spacing.size,
                endMargin = spacing.size
            )
            bottom.linkTo(reference.top, margin = 83.dp)
            width = Dimension.fillToConstraints
            height = Dimension.value(194.dp)
        }
    }
}
