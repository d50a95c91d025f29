/*
 * Tests of tapping a link inside a post's reply. tapLinkInReply builds a post and a reply through
 * `backend`, opens the post page and finds the reply's row in its child reply fragment. It then
 * fires the single ClickableSpan in the row's text and returns the page controller together with
 * the intent the tap started. One test builds that intent into a WebFragment and checks the URL it
 * loaded and its "imageFun" JavaScript interface. The other test checks that an in-app address
 * routes to ApkDetailFragment with the right args.
 */
package com.lantalin.ui.element.traditional.page.detail.posts

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import app.AppTest
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.detail.posts.reply.GaltaFenReplyFrag
import com.lantalin.ui.element.traditional.web.ImageJsInterface
import com.lantalin.ui.element.traditional.web.WebFragment
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** OPEN-LINK: a link in a post's reply, tapped, opens what the server says it is (here a web page showing the url). */
@RunWith(RobolectricTestRunner::class)
class OpenLinkTest : AppTest() {

    /** Opens a post whose reply is [reply] and taps the reply's link; gives the post's page and the page the link opened. */
    private fun tapLinkInReply(reply: String): Pair<ActivityController<FragmentHostActivity>, Intent> {
        // The post gets one reply, and that reply holds the link text.
        val postsId = backend.square.addPost("a post with a link in its replies")
        backend.square.addReply(postsId, reply)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, app.nextStartedActivity).setup()
        val post = page.get().supportFragmentManager.findFragmentById(android.R.id.content) as GaltaFenFragment
        // The reply list sits in a child fragment of the post fragment, hosted in flGaltaFenReply.
        val replies = post.childFragmentManager.findFragmentById(R.id.flGaltaFenReply) as GaltaFenReplyFrag
        val list = replies.requireView().findViewById<RecyclerView>(R.id.rvCommon)
        lateinit var text: TextView
        awaitUntil("the reply listed") {
            // Scrolls to position 1 on each poll, so that item is laid out as a child once the
            // list fills. Only attached children are searched, and the row is matched by its "see
            // " prefix, which both tests' replies share.
            list.scrollToPosition(1)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvRvItemGaltaFenReplyContent) }
                .firstOrNull { it.text.startsWith("see ") }?.also { text = it } != null
        }

        val spanned = text.text as Spanned
        // single() requires the reply text to carry exactly one clickable span. Calling onClick
        // directly skips touch handling.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single().onClick(text)
        var opened: Intent? = null
        // The intent is captured once it is recorded. The test returns it without building its
        // activity, so each test decides how to use it.
        awaitUntil("the page opened") { app.nextStartedActivity?.also { opened = it } != null }
        return page to opened!!
    }

    @Test
    fun aWebLinkInAReplyOpensTheWebPage() {
        // The reply's link has no scheme.
        val (page, opened) = tapLinkInReply("see example.org/guide for more")
        val web = Robolectric.buildActivity(FragmentHostActivity::class.java, opened).setup()
        val webView = (web.get().supportFragmentManager.findFragmentById(android.R.id.content) as WebFragment).requireView() as WebView
        assertEquals("http://example.org/guide", shadowOf(webView).lastLoadedUrl)
        // The page passes an image it shows; its callback is told of it (start, size, end).
        backend.cdn.put("img/a.png", ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray())
        (shadowOf(webView).getJavascriptInterface("imageFun") as ImageJsInterface).showImage("k1", backend.cdn.host + "img/a.png", "onImage")
        // The expected call passes the callback a JSON string, {"key":"k1"}, escaped inside a
        // JavaScript string literal. Only the last evaluated script is compared.
        awaitUntil("the page told of the image") { shadowOf(webView).lastEvaluatedJavascript == "onImage(\"{\\\"key\\\":\\\"k1\\\"}\")" }
        web.pause().stop().destroy()
        page.pause().stop().destroy()
    }

    @Test
    fun anInAppLinkInAReplyOpensItsPage() {
        val apkId = backend.apks.addApp("Linked Game", "com.example.linked", 1, "1.0")
        // The reply links to the backend host's /apk/<id> path for an app that exists there.
        val (page, opened) = tapLinkInReply("see ${backend.host}/apk/$apkId for more")
        // Nothing is built from this intent. It is only checked to name ApkDetailFragment in its
        // "fragment" extra, with args whose apkId is the linked app.
        assertEquals(ApkDetailFragment::class.java.name, opened.getStringExtra("fragment"))
        assertEquals(apkId, opened.getParcelableExtra<ApkDetailArgs>("mavericks:arg")!!.apkId)
        page.pause().stop().destroy()
    }
}
