/*
 * Constraint block that stretches a child across the parent's full width and places its bottom on
 * the parent's bottom edge. It sets neither height nor a top link.
 */
package belrorix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillWidthBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(obj: ConstrainScope) {
        obj.apply {
            width = Dimension.fillToConstraints
            linkTo(start = parent.start, end = parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
