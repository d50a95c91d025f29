package com.lantalin.ui.element.traditional.page.watcher.image

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import app.AppTest
import com.bumptech.glide.Glide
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
 * with the raw button, saved to the album, closed with a tap.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewTest : AppTest() {

    @Test
    fun anImageOpensFullScreenAsksForItsOriginalAndClosesOnATap() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("post", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        backend.downloads.put(file.name, file.readBytes())
        val postsId = backend.square.addPost("a post with an image", images = listOf(backend.downloads.url(file.name)))
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val post = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        lateinit var image: View
        awaitUntil("the post's image") {
            post.get().findViewById<ImageView>(R.id.iv_rv_item_galta_fen_image)?.takeIf { it.drawable != null }?.also { image = it } != null
        }

        // The post's page cached the image; with Glide's disk cache cleared the viewer offers the original.
        Thread { Glide.get(app).clearDiskCache() }.apply { start() }.join()
        image.performClick()
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertTrue(page.get().supportFragmentManager.findFragmentById(android.R.id.content) is ImageWatcherChildFrag)
        val raw = page.get().findViewById<View>(R.id.btnImageWatcherRaw)
        awaitUntil("the raw button offered") { !raw.isGone }

        raw.performClick()
        // The original is loading: the button takes no second tap until the load ends.
        assertFalse(raw.isClickable)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.get().findViewById<View>(R.id.btnImageWatcherSave).performClick()
        awaitUntil("the image saved to the album") {
            shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        }
        page.get().findViewById<View>(R.id.pvImageWatcher).performClick()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        post.pause().stop().destroy()
    }
}
