/*
 * Maps an IM session to chat home args by its kind and starts the chat activity with them;
 * openChat is only another name for toChat.
 */
package router

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionPrivate
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.holder.impl.chat.home.ChatHomeArgs

/** Opens the chat screen of an IM session. */
object ChatRouter {

    fun toChat(session: Session) {
        // Private, group and custom channel sessions each get their own args; missing user, group
        // or channel fields become empty strings, and any other session kind opens nothing.
        val args = when (session) {
            is SessionPrivate -> ChatHomeArgs.User(
                session.id(), session.user?.roleName.orEmpty(), session.user?.roleId.orEmpty(),
            )
            is SessionGroup -> ChatHomeArgs.Group(
                session.id(), session.group?.title.orEmpty(), session.group?.groupType.orEmpty(),
                session.group?.customId.orEmpty(),
            )
            is SessionCustomChannel -> ChatHomeArgs.Channel(
                session.id(), session.channel?.title.orEmpty(), session.channel?.channelId.orEmpty(),
            )
            else -> return
        }
        Intent(Utils.getApp(), ChatHomeActivity::class.java).run {
            // The args go under the key Mavericks reads its screen arguments from.
            putExtra("mavericks:arg", args)
            ActivityUtils.startActivity(this)
        }
    }

    fun openChat(session: Session) = toChat(session)
}
