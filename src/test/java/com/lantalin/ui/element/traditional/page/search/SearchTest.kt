package com.lantalin.ui.element.traditional.page.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import apkbase.SortParam
import app.AppTest
import app.apk.remote.ApkRemoteApi
import app.search.epoxy.RvItemSearchHomeApkModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SEARCH-APK on the search page, opened from the launcher's store tab; SEARCH-HOME, which no screen shows, through the Koin graph. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {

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
    fun theWordsFindTheAppsAndATapOpensOne() {
        backend.homeIndex.addSearchable("apk-s1", "Chess Master")
        backend.homeIndex.addSearchable("apk-s2", "Chess Puzzles")
        backend.homeIndex.addSearchable("apk-s3", "Racing")
        // Launcher → store tab → its search box.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(1).performClick()
        home.get().findViewById<View>(R.id.btnStoreSearchInput).performClick()
        await("the search page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.single() as SearchFrag
        fun found() = (page.recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            .filterIsInstance<RvItemSearchHomeApkModel>()

        page.requireViewBinding().etSearchInput.setText("chess")
        page.requireViewBinding().tvSearchConfirm.performClick()
        await("the two chess apps") { found().size == 2 }
        assertEquals(listOf("Chess Master", "Chess Puzzles"), found().map { it.info.appName })

        // Laid out as on a screen, so the row's holder takes the tap.
        val list = page.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val models = (list.adapter as EpoxyControllerAdapter).copyOfModels
        list.findViewHolderForAdapterPosition(models.indexOf(found().first()))!!.itemView.performClick()
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("apk-s1", IntentCompat.getParcelableExtra(opened, "mavericks:arg", ApkDetailArgs::class.java)?.apkId)
        controller.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun theSearchHomeCallsReachTheServer() = runBlocking {
        val api = GlobalContext.get().get<ApkRemoteApi>()
        api.getSearchHomePrepareInfo().first()
        api.getSearchHomeInfo("chess", SortParam("hot")).first()
        assertEquals("chess", synchronized(backend.homeIndex.searchHomeWords) { backend.homeIndex.searchHomeWords.last() })
    }
}
