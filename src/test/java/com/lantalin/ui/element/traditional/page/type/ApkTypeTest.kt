package com.lantalin.ui.element.traditional.page.type

import android.content.Intent
import android.os.Looper
import androidx.core.os.BundleCompat
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import app.AppTest
import com.lantalin.ui.element.traditional.page.type.list.ApkTypeListFrag
import com.lantalin.ui.holder.impl.type.ApkTypeArgs
import com.lantalin.ui.holder.impl.type.list.ApkTypeListArgs
import models2.ApkTypeApkModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** APK-TYPE: the category page's two tabs list the games and the other apps, as its start() opens it. */
@RunWith(RobolectricTestRunner::class)
class ApkTypeTest : AppTest() {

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

    @Test
    fun theTabsListTheGamesAndTheOtherApps() {
        backend.apkPages.addTypeApps(games = 3, others = 1)
        ApkTypeActivity.start(ApkTypeArgs())
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(ApkTypeActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.single() as ApkTypeFrag

        fun rows(games: Boolean): Int {
            val tab = page.childFragmentManager.fragments.filterIsInstance<ApkTypeListFrag>().singleOrNull {
                BundleCompat.getParcelable(it.requireArguments(), "mavericks:arg", ApkTypeListArgs::class.java)!!.isGame == games
            } ?: return -1
            val models = (tab.recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            return models.count { it is ApkTypeApkModel }
        }
        await("the games") { rows(games = true) == 3 }

        page.requireViewBinding().vpApkType.currentItem = 1
        await("the other apps") { rows(games = false) == 1 }
        assertEquals(1, page.requireViewBinding().vpApkType.currentItem)
        controller.pause().stop().destroy()
    }
}
