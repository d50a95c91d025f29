/*
 * Clears focus in two steps when invoked: it first dispatches ClearFocus to the view model, then
 * clears Compose focus through the FocusManager; the Boolean argument is ignored.
 */
package chat.home.ui

import androidx.compose.ui.focus.FocusManager
import com.lantalin.ui.holder.impl.chat.home.ChatHomeState
import com.lantalin.ui.holder.impl.chat.home.ChatHomeVm

internal class FocusClearCoroutine(private val vm:ChatHomeVm,private val manager: FocusManager) {
    suspend operator fun invoke(p1: Boolean) {
        vm.dispatch(ChatHomeState.Action.ClearFocus)
        manager.clearFocus()
    }

}
