/*
 * Robolectric tests of a post's replies, run with native graphics so that views and bitmaps are
 * drawn. openPost routes to the post, builds the host and returns it with the reply RecyclerView
 * from the child reply fragment. replyRow finds an attached row by its exact content text, and
 * awaitUntil polls until the expected row or server state appears. The tests cover answering and
 * deleting a reply, a paged thread of answers, an author pinning a reply, and a reply that names
 * an app and carries an image.
 */
package com.lantalin.ui.element.traditional.page.detail.posts

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.posts.reply.GaltaFenReplyFrag
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A post's replies on its page: listed, answered one by one, deleted, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostsReplyTest : AppTest() {

    /** The post's page as the navigator opens it, with its reply list shown. */
    private fun openPost(postsId: String): Pair<ActivityController<FragmentHostActivity>, RecyclerView> {
        // Opens the page through the navigator. The activity is then built from the start the
        // navigator recorded.
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val post = page.get().supportFragmentManager.findFragmentById(android.R.id.content) as GaltaFenFragment
        val replies = post.childFragmentManager.findFragmentById(R.id.flGaltaFenReply) as GaltaFenReplyFrag
        return page to replies.requireView().findViewById(R.id.rvCommon)
    }

    /**
     * Searches only attached children, so it returns null for a reply that is not bound on screen.
     * Callers scroll before using it.
     */
    private fun RecyclerView.replyRow(content: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tvRvItemGaltaFenReplyContent)?.text?.toString() == content }

    @Test
    fun aReplyIsAnsweredThenDeletedFromThePostsPage() {
        backend.users.add("fan-1", "Dot")
        val postsId = backend.square.addPost("a post with replies")
        val replyId = backend.square.addReply(postsId, "first!", uid = "fan-1")
        val (page, list) = openPost(postsId)
        // Scrolls to position 1 on each poll, so that item is laid out as an attached child while
        // the list loads.
        awaitUntil("the reply listed") { list.scrollToPosition(1); list.replyRow("first!") != null }

        // Tapping the reply's text opens the answer input under it. The send below stores an
        // answer whose topReplyId is this reply.
        list.replyRow("first!")!!.findViewById<View>(R.id.tvRvItemGaltaFenReplyContent).performClick()
        val input = page.get().findViewById<EditText>(R.id.etPostsSecondaryReply)
        input.setText("an answer")
        page.get().findViewById<View>(R.id.btnPostsSecondaryReplySend).performClick()
        // The answer must be stored with topReplyId set to the tapped reply.
        awaitUntil("the answer on the server") { backend.square.replies().any { it.topReplyId == replyId && it.content == "an answer" } }

        // More → Replies opens the thread under the reply's writer, whom its Reply button answers.
        list.replyRow("first!")!!.findViewById<View>(R.id.ivRvItemGaltaFenReplyMore).performClick()
        awaitUntil("the reply's options") { page.get().findViewById<LinearLayout>(R.id.llGaltaFenReplyMore) != null }
        // single() requires exactly one option labelled "Replies".
        page.get().findViewById<LinearLayout>(R.id.llGaltaFenReplyMore).let { o -> (0 until o.childCount).map { o.getChildAt(it) as TextView } }
            .single { it.text == "Replies" }.performClick()
        page.get().findViewById<View>(R.id.btnPostsSecondaryReplyReply).performClick()
        // The hint names "Dot", the nick of fan-1, who wrote the reply.
        assertEquals("Reply to Dot", page.get().findViewById<EditText>(R.id.etPostsSecondaryReply).hint.toString())

        list.replyRow("first!")!!.findViewById<View>(R.id.ivRvItemGaltaFenReplyMore).performClick()
        lateinit var options: LinearLayout
        awaitUntil("the reply's options") { page.get().findViewById<LinearLayout>(R.id.llGaltaFenReplyMore)?.also { options = it } != null }
        val texts = (0 until options.childCount).map { options.getChildAt(it) as TextView }
        // No user is signed in as the post's author here, so the options must not include "Pin".
        assertEquals("a reader is offered no pin", null, texts.firstOrNull { it.text == "Pin" })
        texts.single { it.text == "Delete" }.performClick()
        awaitUntil("the reply gone from the list") { list.replyRow("first!") == null }
        // The reply must be gone from the server as well as from the list.
        assertEquals(emptyList<String>(), backend.square.replies().filter { it.id == replyId }.map { it.id })
        page.pause().stop().destroy()
    }

    @Test
    fun repliesToAReplyShowWithTheirWriterAndMoreLoadsTheNextPage() {
        backend.users.add("fan-3", "Bea")
        backend.users.add("fan-4", "Cid")
        val postsId = backend.square.addPost("a post with a thread")
        val replyId = backend.square.addReply(postsId, "top", uid = "fan-4")
        // Adds 21 answers under the top reply, all by fan-3. That is one more than the first page
        // holds, as the 20-item check below shows.
        repeat(21) { backend.square.addReply(postsId, "answer ${it + 1}", replyId, "fan-3") }
        val (page, list) = openPost(postsId)
        awaitUntil("the reply listed") { list.scrollToPosition(1); list.replyRow("top") != null }
        assertEquals("Cid", list.replyRow("top")!!.findViewById<TextView>(R.id.tvRvItemGaltaFenReplyName).text.toString())

        list.replyRow("top")!!.findViewById<View>(R.id.tvRvItemGaltaFenReplyReplyMore).performClick()
        lateinit var thread: RecyclerView
        awaitUntil("the first page of answers") {
            // Waits for an adapter of exactly 20 items and at least one attached child, so
            // getChildAt(0) below is safe.
            page.get().findViewById<RecyclerView>(R.id.rvPostsSecondaryReplyList)?.also { thread = it }?.adapter?.itemCount == 20 && thread.childCount > 0
        }
        val first = thread.getChildAt(0)
        assertEquals("answer 1", first.findViewById<TextView>(R.id.tvRvItemPostsSecondaryReplyContent).text.toString())
        assertEquals("Bea", first.findViewById<TextView>(R.id.tvRvItemPostsSecondaryReplyName).text.toString())

        page.get().findViewById<View>(R.id.btnPostsSecondaryReplyMore).performClick()
        // "More" loads the 21st answer. With nothing left to load, the button is then hidden.
        awaitUntil("the next page's answer") { thread.adapter?.itemCount == 21 }
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.btnPostsSecondaryReplyMore).visibility)

        // Answering one of them puts the answer in this list.
        first.findViewById<View>(R.id.tvRvItemPostsSecondaryReplyContent).performClick()
        page.get().findViewById<EditText>(R.id.etPostsSecondaryReply).setText("to Bea")
        page.get().findViewById<View>(R.id.btnPostsSecondaryReplySend).performClick()
        // Answering adds the reply to the already-open thread, taking it from 21 to 22 items. The
        // test also checks that the last stored reply carries the answer's text.
        awaitUntil("the answer in the list") { thread.adapter?.itemCount == 22 }
        assertEquals("to Bea", backend.square.replies().last().content)
        page.pause().stop().destroy()
    }

    @Test
    fun theAuthorWritesAReplyAndPinsIt() {
        backend.users.add("author-7", "Ann")
        // Signing in as the post's author makes the reply the author's own and makes "Pin"
        // available.
        signInAs("author-7")
        val postsId = backend.square.addPost("my own post", uid = "author-7")
        val (page, list) = openPost(postsId)
        page.get().findViewById<EditText>(R.id.etGaltaFenReply).setText("mine")
        page.get().findViewById<View>(R.id.btnGaltaFenReplySend).performClick()
        // The stored reply must carry the signed-in author's uid.
        awaitUntil("the reply stored as the author's") { backend.square.replies().any { it.postsId == postsId && it.content == "mine" && it.uid == "author-7" } }
        awaitUntil("the reply listed") { list.scrollToPosition(1); list.replyRow("mine") != null }

        list.replyRow("mine")!!.findViewById<View>(R.id.ivRvItemGaltaFenReplyMore).performClick()
        lateinit var options: LinearLayout
        awaitUntil("the reply's options") { page.get().findViewById<LinearLayout>(R.id.llGaltaFenReplyMore)?.also { options = it } != null }
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.single { it.text == "Pin" }.performClick()
        // Pinning is checked on the server through the stored reply's isTop flag.
        awaitUntil("the reply pinned on the server") { backend.square.replies().single { it.content == "mine" }.isTop }
        page.pause().stop().destroy()
    }

    /** A reply names a picked app and carries a picked image, uploaded as it is picked; its row shows both. */
    @Test
    fun aReplyNamingAPickedAppShowsTheAppsName() {
        // Registers an app that the reply's app search can find by the word "chess".
        backend.homeIndex.addSearchable("apk-r1", "Chess Master")
        val postsId = backend.square.addPost("a post to answer")
        val (page, list) = openPost(postsId)
        page.get().findViewById<EditText>(R.id.etGaltaFenReplyApk).setText("chess")
        page.get().findViewById<View>(R.id.btnGaltaFenReplyApk).performClick()
        val apks = page.get().findViewById<RecyclerView>(R.id.rvGaltaFenReplyApk)
        // Exactly one search result is expected, and its select button picks the app.
        awaitUntil("the app found") { apks.childCount == 1 }
        apks.getChildAt(0).findViewById<View>(R.id.tv_rv_item_posts_reply_select_apk_btn).performClick()
        val file = photo("board.png", 0x22AA44)
        page.get().findViewById<View>(R.id.btnGaltaFenReplyImage).performClick()
        val activity = shadowOf(page.get())
        // The image button starts an activity for a result. The test answers that request with
        // RESULT_OK and the photo file's URI, as if the file had been picked.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        page.get().findViewById<EditText>(R.id.etGaltaFenReply).setText("try this")
        page.get().findViewById<View>(R.id.btnGaltaFenReplySend).performClick()
        awaitUntil("the reply listed") { list.scrollToPosition(1); list.replyRow("try this") != null }
        assertEquals("Chess Master", list.replyRow("try this")!!.findViewById<TextView>(R.id.tvRvItemGaltaFenReplyApk).text.toString())
        val image = list.replyRow("try this")!!.findViewById<View>(R.id.ivRvItemGaltaFenReplyImage)
        assertTrue(image.isVisible)
        // The stored reply's image key must point at an upload whose bytes equal the picked file's
        // bytes.
        val key = backend.square.replies().single { it.content == "try this" }.image!!
        assertArrayEquals(file.readBytes(), backend.uploads.file(key))
        // The row draws it from its CDN address.
        awaitUntil("the reply's picture drawn") { list.replyRow("try this")!!.findViewById<View>(R.id.ivRvItemGaltaFenReplyImage).showsPicture(backend.cdn.host + key, 0x22AA44) }
        page.pause().stop().destroy()
    }
}
