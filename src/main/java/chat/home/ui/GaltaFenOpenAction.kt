/*
 * Opens the shared post's detail page by wrapping its posts id in GaltaFenArgs.Normal and passing
 * that to PostsDetailNavigator.
 */
package chat.home.ui

import com.lantalin.ui.holder.impl.chat.home.ChatMessage.PostsShareMessage
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator

internal class GaltaFenOpenAction(private val message: PostsShareMessage) : () -> Unit {
  override fun invoke() {
    val args = GaltaFenArgs.Normal(message.postsInfo.postsId)
    PostsDetailNavigator.navigate(args)
  }
}
