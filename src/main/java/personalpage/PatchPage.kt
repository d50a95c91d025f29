package personalpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The patches tab of a profile. The app lists patches (language packs) only per app, by package
 * name (ApkApi.getLanguagePacksPage), and none by user, so it stays empty.
 */
object PatchPage {
    @Composable
    fun Content(userId: String?) {
        Box(Modifier.fillMaxSize())
    }
}
