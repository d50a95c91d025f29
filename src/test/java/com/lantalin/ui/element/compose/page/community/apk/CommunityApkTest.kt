/*
 * Walks from the home screen's square tab to an app's community and through its tabs, sorts and
 * posts. The backend gets an app, square posts and a community that files three posts under two
 * tabs and two sorts, and the app is registered as a square module. The test lays out the module
 * list by hand and taps its first item. It then builds CommunityApkActivity from the intent that
 * tap queued. Each tap on a tab or sort is followed by a wait for the texts of the whole semantics
 * tree to change, and the last steps check which post a tap opens and that Back finishes the
 * activity.
 */
package com.lantalin.ui.element.compose.page.community.apk

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import backend.CommunityPost
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** APK-COMMUNITY: the square tab's module app opens the app's community; a tab and a sort show their posts by title, a post opens its page, Back leaves. */
@RunWith(RobolectricTestRunner::class)
class CommunityApkTest : AppTest() {

    /**
     * Collects every text under the node in pre-order, with the node's own text first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: ComposeView): SemanticsNode {
        // The ComposeView's first child is the owner, and it is laid out before its semantics are
        // read.
        val owner = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.rootSemanticsNode
    }

    /**
     * A node matches only if its subtree reads exactly [text], so a container that also holds
     * other texts is skipped; there is no waiting, and first() throws if nothing matches.
     */
    private fun click(view: ComposeView, text: String) =
        nodes(root(view)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theSquaresModuleAppOpensItsCommunityWhoseTabsShowTheirPosts() {
        // The Mavericks library is set up before any screen that uses it is built.
        Mavericks.initialize(debugMode = false)
        val apkId = backend.apks.addApp("Club Game", "com.example.club")
        // This post's id is kept to check the args of the post page that opens later.
        val chat = backend.square.addPost("Hello all, who plays tonight?")
        // Each post carries a tab, a sort and a title: the "Guides" tab holds one post under "new"
        // and one under "hot", and the "Chat" tab holds one under "hot".
        backend.storeAndCommon.addCommunity(
            apkId, CommunityPost(backend.square.addPost("Start here"), "Guides", "new", "Beginner guide"),
            CommunityPost(backend.square.addPost("Dodge left"), "Guides", "hot", "Boss guide"), CommunityPost(chat, "Chat", "hot", "Hello all"),
        )
        backend.square.addModuleApp(apkId)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The third tab of the home bar is taken to be the square tab.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        val modules = home.get().findViewById<RecyclerView>(R.id.rvHomeSquareModule)
        awaitUntil("the module app") { (modules.adapter?.itemCount ?: 0) > 0 }
        // An exact 1080 by 400 measure and layout make the RecyclerView create its item views, so
        // getChildAt(0) has a row to read.
        modules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        modules.layout(0, 0, 1080, 400)
        assertEquals("Club Game", modules.getChildAt(0).findViewById<TextView>(R.id.tv_rv_item_square_find_bbs).text.toString())
        modules.getChildAt(0).performClick()

        // Tapping the module app only queues an intent, so it is read here to check the target
        // class and to build the activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CommunityApkActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(CommunityApkActivity::class.java, intent).setup()
        val view = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // The first tab and its "new" sort are expected to show the beginner guide along with the
        // tab and sort labels.
        awaitUntil("the first tab's posts") { texts(root(view)).containsAll(listOf("Club Game", "Guides", "Chat", "new", "hot", "Beginner guide")) }

        click(view, "hot")
        // Under "hot" the boss guide replaces the beginner guide, so the test checks for the one
        // and the absence of the other.
        awaitUntil("the other sort's posts") { texts(root(view)).contains("Boss guide") && !texts(root(view)).contains("Beginner guide") }
        click(view, "Chat")
        // Switching to "Chat" shows that tab's hot post, and the boss guide from "Guides" is gone.
        awaitUntil("the second tab's posts") { texts(root(view)).contains("Hello all") && !texts(root(view)).contains("Boss guide") }
        click(view, "Hello all")
        // The post page's args must carry the id of the square post that this community post
        // points to.
        assertEquals(chat, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<GaltaFenArgs>("mavericks:arg")!!.id)

        click(view, "Back")
        // Back finishes the activity rather than starting another one.
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
