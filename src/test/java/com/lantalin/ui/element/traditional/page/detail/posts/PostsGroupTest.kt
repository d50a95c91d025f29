/*
 * Robolectric test of a post's group row. Signed in as one user, the test creates an IM group and
 * a post tied to it. It then switches to a second user and waits for that user's IM login, then
 * opens the post. The first tap on the row, made while not a member, opens the group page, where
 * the accept control adds the user to the group. After the IM joins the group's room, the same row
 * starts ChatHomeActivity. nextStarted waits for each started screen, and textViews searches the
 * view tree.
 */
package com.lantalin.ui.element.traditional.page.detail.posts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.AppTest
import app.kind.UserService
import com.lantalin.ui.element.compose.page.chat.home.ChatHomeActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import im.ImManager
import im.ImManagerImpl
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import navigation.PostsDetailNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** POSTS-DETAIL "join its group": a post's group row opens the group's page to join it, or a member's chat. */
@RunWith(RobolectricTestRunner::class)
class PostsGroupTest : AppTest() {

    /**
     * Waits until any activity start has been recorded, then returns it and removes it from the
     * record.
     */
    private fun nextStarted(): Intent {
        lateinit var intent: Intent
        awaitUntil("a screen started") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    /**
     * Collects the TextViews under a view depth-first in child order, including the view itself
     * when it is a TextView.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aPostsGroupIsJoinedFromItsPageAndThenOpensItsChat() {
        val koin = GlobalContext.get()
        // The owner is signed in while the group is created, so the group is created as the
        // owner's.
        val owner = "owner-${UUID.randomUUID()}".also { backend.users.add(it, "Owner"); signInAs(it) }
        // The group is created through the app's GroupService, and its customId is what the
        // backend and the post refer to.
        val customId = runBlocking { koin.get<GroupService>().createImGroup(1).single().customId }
        // The backend's own group object is kept so the test can read its title and live member
        // list later. The `!!` fails if the backend has no group under that id.
        val group = backend.groupChats.group(customId)!!
        val postsId = backend.square.addPost("come to our group", owner, groupId = customId)
        // Signing in again makes the reader the current user, which is the user who taps the row.
        val me = "me-${UUID.randomUUID()}".also { backend.users.add(it, "Me"); signInAs(it) }
        // Waits for the reader's first profile emission before checking the IM login.
        runBlocking { koin.get<UserService>().getCurrentUserProfile().first() }
        val im = koin.get<ImManager>() as ImManagerImpl
        awaitUntil("the IM signed in") { im.isLoggedIn() }

        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, nextStarted()).setup()
        lateinit var button: View
        awaitUntil("the group row") { page.get().findViewById<View>(R.id.btnRvItemGaltaFenGroupBtn)?.also { button = it } != null }
        // The row's name must be the group's title as the backend stores it.
        assertEquals(group.title, page.get().findViewById<TextView>(R.id.tvRvItemGaltaFenGroupName).text.toString())

        // Not a member: the group's page, where accepting makes the user a member.
        button.performClick()
        val groupPage = Robolectric.buildActivity(FragmentHostActivity::class.java, nextStarted()).setup()
        // The accept label is resolved from resources, so the comparison uses whatever text the
        // app shows.
        val agree = groupPage.get().getString(R.string.string_manage_group_agree)
        val root = groupPage.get().findViewById<View>(android.R.id.content)
        lateinit var agreeText: TextView
        awaitUntil("the accept button") { textViews(root).firstOrNull { it.text.toString() == agree }?.also { agreeText = it } != null }
        (agreeText.parent as View).performClick()
        // Membership is read from the backend group's member list.
        awaitUntil("the user a member") { me in group.members }
        groupPage.pause().stop().destroy()

        // A member (whose IM has joined the group's room, as the group sync does): the chat.
        runBlocking { im.createChatRoom(customId, "1", group.title, "") }
        // The same button on the still-open post page is tapped again. Now that the user is a
        // member, it starts the chat activity instead of the group page.
        button.performClick()
        assertEquals(ChatHomeActivity::class.java.name, nextStarted().component?.className)
        page.pause().stop().destroy()
    }
}
