package theme

import androidx.compose.ui.unit.Dp

/** A gap of [size], as the community page's tab row and header margins take it. */
class SpacingConfig(val size: Dp)
