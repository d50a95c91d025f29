package com.lantalin.ui.element.traditional.page.watcher.image

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import app.AppTest
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import helper.ImagePreviewer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * IMAGE-VIEW: a reply's image opened as the reply list opens it (ImagePreviewer; the server's
 * replies carry no image yet), its original asked for with the raw button, closed with a tap.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewTest : AppTest() {

    private fun awaitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    @Test
    fun anImageOpensFullScreenAsksForItsOriginalAndClosesOnATap() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("reply", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ImagePreviewer.show(ImageView(app), OssImageInfo("reply.png", "images/reply.png", 8, 8, OssSource.Aws, Uri.fromFile(file).toString()))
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
    }
}
