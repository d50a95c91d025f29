/*
 * Wraps clickable in a composed modifier that keeps one interaction source, draws the ambient
 * indication unless noIndication is set, and by default clears focus before calling onClick.
 */
package app.ui.modifier

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role

fun Modifier.clickableCustom(
    noIndication: Boolean = false,
    clearFocusOnClick: Boolean = true,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed {
    // This is remembered so the same interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // When noIndication is true, null is passed, so no indication is drawn.
    val indication = if (noIndication) null else LocalIndication.current

    val clickHandler: () -> Unit = if (clearFocusOnClick) {
        // The focus manager is read from the composition at the point where the modifier is
        // applied.
        val focusManager = LocalFocusManager.current
        // Wrapper is rebuilt only when onClick changes
        remember(onClick) {
            {
                // On each click, focus is cleared first and only then does onClick run.
                focusManager.clearFocus()
                onClick()
            }
        }
    } else {
        // When clearFocusOnClick is false, onClick is passed through unchanged.
        onClick
    }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = clickHandler
    )
}
