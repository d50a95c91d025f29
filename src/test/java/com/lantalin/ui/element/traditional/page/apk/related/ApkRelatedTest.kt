package com.lantalin.ui.element.traditional.page.apk.related

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import app.AppTest
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import mg.ApkRelatedAlbumModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.ApkDetailRouter

/** APK-RELATED: from the app's page, the albums that hold the app. */
@RunWith(RobolectricTestRunner::class)
class ApkRelatedTest : AppTest() {

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun nextHost() = Robolectric.buildActivity(
        FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity as Intent
    ).setup()

    @Test
    fun theAppsPageOpensTheAlbumsThatHoldIt() {
        val apkId = backend.apks.addApp("Related Game", "com.example.related")
        backend.apkPages.addRelatedAlbum(apkId, listOf("a.png", "b.png"))
        backend.apkPages.addRelatedAlbum(apkId, listOf("c.png"))
        ApkDetailRouter.toApkDetail(apkId, "Related Game", null, null)
        val detail = nextHost()
        val page = detail.get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup
        (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<Button>().single { it.text == "Albums with this app" }.performClick()

        val related = nextHost()
        val frag = related.get().supportFragmentManager.fragments.single() as ApkRelatedFrag
        fun albums() = (frag.recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<ApkRelatedAlbumModel>()
        await("the two albums") { albums().size == 2 }
        assertEquals(listOf(2, 1), albums().map { it.info.count })
        related.pause().stop().destroy()
        detail.pause().stop().destroy()
    }
}
