/*
 * Walks from the app detail page to ApkPostsActivity and through its Compose UI by reading the
 * semantics tree directly. Helpers reach the ComposeView's semantics root, flatten its texts and
 * nodes recursively, and poll the main looper until a text appears. The flow seeds an app with
 * three posts of type all and one video post, then opens the detail screen through ApkDetailRouter
 * and clicks Posts. It checks the count and titles on the default tab and on Videos, and finally
 * that tapping a post starts its page with the tapped post's id.
 */
package com.lantalin.ui.element.compose.page.apk.posts

import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import router.ApkDetailRouter

/** APK-POSTS: the app page's Posts button opens the app's posts, by type tab, against the stand-in backend; a post opens its page. */
@RunWith(RobolectricTestRunner::class)
class ApkPostsTest : AppTest() {

    /**
     * Collects every Text value in the subtree depth-first, parent before children; nodes without
     * text add nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Lists the node and all its descendants, parent first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun root(view: ComposeView): SemanticsNode {
        // The ComposeView's first child is its Compose root, cast to ViewRootForTest. Measuring
        // and laying out first makes the semantics tree reflect the latest composition.
        val owner = (view as ViewGroup).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.rootSemanticsNode
    }

    private fun awaitText(view: ComposeView, text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Each round advances the main looper by one 16 ms frame and sleeps 20 ms of real
            // time. After 10 s it fails and lists the texts that were shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (texts(root(view)).contains(text)) return
            Thread.sleep(20)
        }
        throw AssertionError("'$text' not shown; shown: ${texts(root(view))}")
    }

    @Test
    fun theAppPageOpensItsPostsAndATabShowsThePostsOfItsType() {
        // Mavericks must be initialized before the screens' Mavericks view models are created.
        Mavericks.initialize(debugMode = false)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        val apkId = backend.apks.addApp("Posted Game", "com.example.posted")
        backend.apkArea.addPosts(apkId, "all", "Patch notes", "Speedrun tips", "Meetup")
        backend.apkArea.addPosts(apkId, "video", "Boss fight clip")

        // The router only starts an activity. Robolectric records the intent, which is replayed to
        // build FragmentHostActivity with the same extras.
        ApkDetailRouter.toApkDetail(apkId, "Posted Game", null, "test")
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The Posts button is looked for among the fragment root's direct children; single throws
        // if none, or more than one, has that label.
        val page = detail.get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
        (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<Button>().single { it.text == "Posts" }.performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ApkPostsActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(ApkPostsActivity::class.java, intent).setup()
        val view = controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // The count covers the three all-type posts, not the video post.
        awaitText(view, "Posts: 3")
        awaitText(view, "Speedrun tips")

        // The Videos tab is the clickable node whose subtree contains that text. Invoking its
        // OnClick semantics action clicks it without touch input.
        val videos = nodes(root(view)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains("Videos") }
        videos.config[SemanticsActions.OnClick].action!!.invoke()
        // After the switch, only the one video post is counted.
        awaitText(view, "Posts: 1")
        awaitText(view, "Boss fight clip")

        // A post opens its page.
        nodes(root(view)).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf("Boss fight clip") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The post screen's argument travels under the mavericks:arg extra, and its id must
        // resolve at the backend to the tapped post.
        val post = shadowOf(app).nextStartedActivity.getParcelableExtra<GaltaFenArgs>("mavericks:arg")!!
        assertEquals("Boss fight clip", backend.square.post(post.id)!!.content)
        // Destroying both controllers ends the activities built here.
        controller.pause().stop().destroy()
        detail.pause().stop().destroy()
    }
}
