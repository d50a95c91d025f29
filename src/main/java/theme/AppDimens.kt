package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes the Compose pages share, read through [LocalAppDimens]. */
@Immutable
class AppDimens {
    /** Space between a page's content and its left and right edges. */
    fun pageHorizontalPadding(): Dp = 28.dp
}
