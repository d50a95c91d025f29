/*
 * Links ChatHomeVm state to an EmotionPanel. invoke takes the emotionText from each state, skips
 * states whose value is null, and has the panel show each remaining text.
 */
package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatHomeVm
import com.lantalin.ui.holder.impl.chat.home.value
import emotion.EmotionPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class PictureTextCollector(
    private val vm: ChatHomeVm,
    private val panel: EmotionPanel,
) {
    // Forwards every loaded emotion text from the view model state to the panel.
    operator fun invoke(scope: CoroutineScope) {
        // Collection runs until the given scope is cancelled. Each call to invoke launches a
        // separate collector.
        vm.stateFlow.map { it.emotionText }
            .mapNotNull { it.value }
            .onEach { panel.showText(it) }
            .launchIn(scope)
    }
}
