package com.lantalin.ui.element.traditional.page.watcher.image

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.isGone
import app.AppTest
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * IMAGE-VIEW: a post's image tapped on the post's page opens full screen, its original asked for
 * with the raw button, closed with a tap.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewTest : AppTest() {

    @Test
    fun anImageOpensFullScreenAsksForItsOriginalAndClosesOnATap() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("post", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val postsId = backend.square.addPost("a post with an image", images = listOf(Uri.fromFile(file).toString()))
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val post = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        lateinit var image: View
        awaitUntil("the post's image") { post.get().findViewById<View>(R.id.iv_rv_item_galta_fen_image)?.also { image = it } != null }

        image.performClick()
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(page.get().supportFragmentManager.findFragmentById(android.R.id.content) is ImageWatcherChildFrag)
        val raw = page.get().findViewById<View>(R.id.btnImageWatcherRaw)
        awaitUntil("the raw button offered") { !raw.isGone }

        raw.performClick()
        // The original is loading: the button takes no second tap until the load fails.
        assertFalse(raw.isClickable)
        page.get().findViewById<View>(R.id.pvImageWatcher).performClick()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        post.pause().stop().destroy()
    }
}
