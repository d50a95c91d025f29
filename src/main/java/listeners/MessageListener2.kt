/*
 * Callback for receiving Message objects, either as a batch list or one at a time.
 */
package listeners

import com.dreamtee.csdk.internal.v2.domain.model.entity.Message

interface MessageListener2 {
    fun onMessages(messages: List<Message>)
    fun onMessage(message: Message)
}
