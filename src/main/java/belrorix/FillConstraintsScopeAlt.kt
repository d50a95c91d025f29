/*
 * Applies the same constraints as FillConstraintsScope: a child is linked to all four parent edges
 * and fills the space between them in both width and height.
 */
package belrorix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object FillConstraintsScopeAlt : (ConstrainScope) -> Unit {
    override fun invoke(obj: ConstrainScope) {
        obj.apply {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            linkTo(start = parent.start, end = parent.end)
            linkTo(top = parent.top, bottom = parent.bottom)
        }
    }
}
