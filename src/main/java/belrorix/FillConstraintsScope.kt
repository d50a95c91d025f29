/*
 * Constraint block that links a child to all four parent edges and sets both width and height to
 * fill the space between those links, so the child covers the whole parent.
 */
package belrorix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillConstraintsScope : (ConstrainScope) -> Unit {
    override fun invoke(obj: ConstrainScope) {
        obj.apply {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            linkTo(start = parent.start, end = parent.end)
            linkTo(top = parent.top, bottom = parent.bottom)
        }
    }
}
