/*
 * Opens a post's page through the posts navigator, waits for its image to be drawn, then taps the
 * image to open the full-screen viewer in a new FragmentHostActivity built from the started
 * intent. The first test covers the raw button, saving to the album through MediaStore, and
 * closing with a tap. The second checks that an image missing from the CDN produces a failure
 * toast and no MediaStore insert. Both tests depend on awaitUntil and showsPicture from AppTest,
 * and destroy both activities at the end.
 */
package com.lantalin.ui.element.traditional.page.watcher.image

import android.Manifest
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.descendants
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * IMAGE-VIEW: a post's image tapped on the post's page opens full screen, its original asked for
 * with the raw button, saved to the album, closed with a tap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewTest : AppTest() {

    @Test
    fun anImageOpensFullScreenAsksForItsOriginalAndClosesOnATap() {
        val app = RuntimeEnvironment.getApplication()
        // The picture is on the CDN, as an uploaded one is: signed addresses only.
        backend.cdn.put("image/post.png", photo("post.png", 0xAA3322).readBytes())
        val postsId = backend.square.addPost("a post with an image", images = listOf("image/post.png"))
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        // The post's page is built from the intent that navigate started.
        val post = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        lateinit var image: View
        awaitUntil("the post's image") {
            // The wait ends only when the ImageView shows the CDN picture with that colour; the
            // view is then kept in the lateinit.
            post.get().findViewById<ImageView>(R.id.iv_rv_item_galta_fen_image)?.takeIf { it.showsPicture(backend.cdn.host + "image/post.png", 0xAA3322) }?.also { image = it } != null
        }

        // The post's page cached the image; with Glide's disk cache cleared the viewer offers the original.
        Thread { Glide.get(app).clearDiskCache() }.apply { start() }.join()
        image.performClick()
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The viewer fragment sits in the activity's content container.
        assertTrue(page.get().supportFragmentManager.findFragmentById(android.R.id.content) is ImageWatcherChildFrag)
        val raw = page.get().findViewById<View>(R.id.btnImageWatcherRaw)
        // The raw button starts out gone and becomes visible once the viewer offers the original.
        awaitUntil("the raw button offered") { !raw.isGone }
        awaitUntil("the viewer's picture") { page.get().findViewById<View>(R.id.pvImageWatcher).showsPicture(backend.cdn.host + "image/post.png", 0xAA3322) }

        raw.performClick()
        // The original is loading: the button takes no second tap until the load ends.
        assertFalse(raw.isClickable)

        // The permission is granted before the tap, so the save goes ahead without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.get().findViewById<View>(R.id.btnImageWatcherSave).performClick()
        // The save is observed as an insert into the external images URI, as recorded by the
        // shadow ContentResolver.
        awaitUntil("the image saved to the album") {
            shadowOf(app.contentResolver).insertStatements.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        }
        // A tap on the picture finishes the viewer's activity.
        page.get().findViewById<View>(R.id.pvImageWatcher).performClick()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        post.pause().stop().destroy()
    }

    @Test
    fun anImageGoneFromTheCdnIsNotSavedAndTheViewerSaysSo() {
        val app = RuntimeEnvironment.getApplication()
        // image/gone.png is never put on the CDN, so every load of it fails.
        val postsId = backend.square.addPost("a post whose image is gone", images = listOf("image/gone.png"))
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val post = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        lateinit var image: View
        // Only the view's presence is awaited here, since no picture will ever be drawn.
        awaitUntil("the post's image") { post.get().findViewById<View>(R.id.iv_rv_item_galta_fen_image)?.also { image = it } != null }
        image.performClick()
        val page = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        page.get().findViewById<View>(R.id.btnImageWatcherSave).performClick()
        // The expected text comes from the app's string resources, so the check follows any change
        // to that string.
        val failed = app.getString(R.string.string_watcher_img_save_faile)
        // The toast shows its text in a view of its own.
        awaitUntil("the failure told") {
            // Collects the toast's view and all its descendants and looks for a TextView showing
            // the failure text.
            ShadowToast.getLatestToast()?.view?.let { sequenceOf(it) + ((it as? ViewGroup)?.descendants ?: emptySequence()) }
                .orEmpty().filterIsInstance<TextView>().any { it.text.toString() == failed }
        }
        // No insert into the external images URI may have been recorded.
        assertTrue(shadowOf(app.contentResolver).insertStatements.none { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
        page.pause().stop().destroy()
        post.pause().stop().destroy()
    }
}
