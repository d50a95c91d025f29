package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's shared sizes; every page gets the one [AppDimens] unless a caller provides another. */
val LocalAppDimens: ProvidableCompositionLocal<AppDimens> = staticCompositionLocalOf { AppDimens() }
