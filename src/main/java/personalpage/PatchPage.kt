package personalpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The posts tab of a profile; the user's posts list is not in the app yet, so it stays empty. */
object PatchPage {
    @Composable
    fun Content(userId: String?) {
        Box(Modifier.fillMaxSize())
    }
}
