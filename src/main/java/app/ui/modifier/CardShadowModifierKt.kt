package app.ui.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/** A card's drop shadow: spread over [blurRadius], around corners rounded by the same radius. */
fun Modifier.cardShadow(blurRadius: Dp): Modifier =
    shadow(elevation = blurRadius, shape = RoundedCornerShape(blurRadius), clip = false)
