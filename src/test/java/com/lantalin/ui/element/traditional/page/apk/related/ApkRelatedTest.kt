/*
 * Seeds an app with one media link and two albums that hold it, opens the app's detail page
 * through ApkDetailRouter, then taps its related-albums button. It checks that the related page
 * lists the app, its media and both albums with their app counts, and that tapping the first album
 * row starts a page carrying that album's args. Each screen runs in a FragmentHostActivity built
 * from the intent the previous step started, so nextHost must follow the step that starts it.
 * Loading finishes on the main looper, so every wait goes through await, which idles that looper.
 */
package com.lantalin.ui.element.traditional.page.apk.related

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.ApkDetailRouter

/** APK-RELATED: from the app's page, its media links and the albums that hold the app; a tap opens an album. */
@RunWith(RobolectricTestRunner::class)
class ApkRelatedTest : AppTest() {

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Checks the deadline, runs all queued main-looper work, sleeps 20 ms and tries again until
     * done holds. Without the idle, results posted to the main thread would never be delivered and
     * the wait would always time out after 10 s.
     */
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reading nextStartedActivity removes that intent from the shadow application, so each started
     * page can be built only once. If nothing was started, the cast fails.
     */
    private fun nextHost() = Robolectric.buildActivity(
        FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity as Intent
    ).setup()

    @Test
    fun theAppsPageOpensTheAlbumsThatHoldIt() {
        val apkId = backend.apks.addApp("Related Game", "com.example.related")
        backend.apks.app(apkId)!!.media += "Trailer" to "http://127.0.0.1/trailer"
        // Racing picks holds two apps and Weekend picks one, which gives the "2 apps" and "1 apps"
        // texts expected below.
        backend.albums.add("Racing picks", "", listOf(apkId, backend.apks.addApp("Other Game", "com.example.other")))
        backend.albums.add("Weekend picks", "", listOf(apkId))
        ApkDetailRouter.toApkDetail(apkId, "Related Game", null, null)
        val detail = nextHost()
        // Only direct children of the fragment's root are read, both here and in views. single
        // fails unless exactly one ApkDetailFragment is attached.
        val page = detail.get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
        // This is a lambda so that each call re-reads the children as the answer adds rows.
        val views = { (0 until page.childCount).map { page.getChildAt(it) } }
        // The detail answer (with the media links) is in once the version shows.
        await("the app's detail") { views().any { it is TextView && it.text == "1.0" } }
        val related = views().filterIsInstance<Button>().single { it.text == "Albums with this app" }
        related.performClick()

        // Built from the intent the button click started.
        val host = nextHost()
        val frag = host.get().supportFragmentManager.fragments.single() as ApkRelatedFrag
        val rv = frag.recyclerView
        fun rows() = (0 until rv.childCount).map { rv.getChildAt(it) }
        await("the app, its media and its two albums") {
            // The list is laid out on every poll so that bound rows become child views. Only rows
            // that fit in 2000 px are attached, which covers the app, its media and both albums.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 2000)
            rows().filterIsInstance<RvItemApkRelatedAlbum>().size == 2
        }
        // Collects the TextView texts one level under each row. The media row is expected to show
        // title and link in one TextView, joined by a newline.
        val texts = rows().flatMap { row -> (row as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.filterIsInstance<TextView>().map { it.text.toString() } }
        // The failure message lists every text found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Related Game", "Trailer\nhttp://127.0.0.1/trailer", "Racing picks", "2 apps", "Weekend picks", "1 apps")))

        // The first album row is Racing picks, which the title assertion below relies on.
        rows().filterIsInstance<RvItemApkRelatedAlbum>().first().performClick()
        // The album page's args travel in the "mavericks:arg" extra.
        val album = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<AlbumDetailArgs>("mavericks:arg")!!
        assertEquals("Racing picks", album.title)
        assertEquals(backend.albums.all().single { it.title == "Racing picks" }.albumId, album.albumId)
        // The newest host is torn down first, then the detail page.
        host.pause().stop().destroy()
        detail.pause().stop().destroy()
    }
}
