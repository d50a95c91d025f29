/*
 * Seeds the backend's home index with two recommended apps and one activity, starts HomeActivity
 * and drives the Epoxy list of its single fragment. Models, bound views and image loads all arrive
 * asynchronously, so a local `await` idles the main looper between checks. Once the models are in,
 * the list is measured and laid out so that view holders exist. The test then checks the activity
 * row's texts and waits for the first app's icon. Finally it taps that app's row twice and checks
 * the started intent and that the backend recorded exactly one report for the app.
 */
package com.lantalin.ui.element.traditional.page.home.index

import android.content.Intent
import android.os.Looper
import android.view.View
import app.AppTest
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.index.recommend.ElriFenFrag
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendActivityModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RecommendApkModel
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RvItemElriFenActivity
import com.lantalin.ui.element.traditional.page.home.index.recommend.rv.RvItemElriFenApk
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import androidx.core.content.IntentCompat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * HOME-RECOMMEND: the launcher's index tab lists the recommended apps (with the icon the store holds) and an app's
 * activity (its title); a tap opens the app's page and is reported once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeRecommendTest : AppTest() {

    /**
     * Runs before every test, so each test's screens can create their Mavericks view models.
     */
    @Before
    fun startMavericks() {
        // With debug mode off, Mavericks skips its debug-only checks on state classes and
        // reducers.
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Checks `done`, then idles the main looper and sleeps 20 ms, repeating until it holds. After
     * 10 s, `check` throws an IllegalStateException whose message names `what`.
     */
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // The main looper is idled explicitly so that posted work runs and results from
            // background threads reach the views.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * An adapter that is missing or of another type gives an empty list, so a wait on the models
     * simply keeps polling.
     */
    private fun EpoxyRecyclerView.models() = (adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()

    @Test
    fun theIndexTabListsTheRecommendedAppsAndOpensOne() {
        // The icon URL points at the backend's CDN host, which the next line fills with the
        // picture's bytes.
        val one = backend.apks.addApp("Recommended One", "com.example.one").also { backend.apks.app(it)!!.icon = backend.cdn.host + "icons/one.png" }
        backend.cdn.put("icons/one.png", photo("one.png", 0x3366CC).readBytes())
        // The first recommendation carries a topic; the second below gives only an id and a name.
        backend.homeIndex.recommendApp(one, "Recommended One", topic = "Puzzle")
        backend.homeIndex.recommendApp("apk-r2", "Recommended Two")
        // Adds an activity recommendation with a title, a cover path and the id and name of the
        // app it belongs to.
        backend.homeIndex.recommendActivity("act-1", "Spring Festival", "covers/spring.png", "apk-r3", "Recommended Three")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // `single()` throws unless the activity holds exactly one fragment, the index tab.
        val tab = controller.get().supportFragmentManager.fragments.single() as ElriFenFrag
        val list = tab.recyclerView

        await("the two recommendations and the activity") {
            list.models().filterIsInstance<RecommendApkModel>().size == 2 && list.models().any { it is RecommendActivityModel }
        }
        // The first app model in list order is taken, and its app name must be the first one
        // recommended.
        val first = list.models().filterIsInstance<RecommendApkModel>().first()
        assertEquals("Recommended One", first.apkInfo.apk.apkName)
        // Laid out as on a screen, so the row's holder takes the taps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Model indices equal adapter positions, so this index finds the activity's view holder
        // below.
        val activity = list.models().indexOfFirst { it is RecommendActivityModel }
        val activityRow = list.findViewHolderForAdapterPosition(activity)!!.itemView as RvItemElriFenActivity
        assertEquals("Spring Festival", activityRow.viewBinding.tvRvItemElriFenActivityTitle.text.toString())
        assertEquals("Recommended Three", activityRow.viewBinding.tvRvItemElriFenActivityName.text.toString())
        val row = list.findViewHolderForAdapterPosition(list.models().indexOf(first))!!.itemView as RvItemElriFenApk
        // Passes the same URL and the same value given to `photo` above, so the check matches this
        // app's picture.
        await("the app's icon drawn") { row.viewBinding.ivRvItemElriFenApkCover.showsPicture(backend.cdn.host + "icons/one.png", 0x3366CC) }
        // The second tap repeats the first on the same row; the report check below expects both
        // taps to count as one.
        row.performClick()
        row.performClick()

        // Takes the intent the tap started from Robolectric's record of started activities.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component?.className)
        assertEquals(ApkDetailFragment::class.java.name, intent.getStringExtra("fragment"))
        // Mavericks passes the screen's arguments under the key "mavericks:arg"; the apk id must
        // be the tapped app's.
        assertEquals(one, IntentCompat.getParcelableExtra(intent, "mavericks:arg", ApkDetailArgs::class.java)?.apkId)
        // Both taps are one event for the same app: reported once.
        await("the report") { synchronized(backend.homeIndex.recommendReports) { backend.homeIndex.recommendReports.isNotEmpty() } }
        // The pause and idle give a possible second report time to arrive, so the equality below
        // would see it.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The report list must hold exactly one entry, pairing the app's id with 1.
        assertEquals(listOf(one to 1), synchronized(backend.homeIndex.recommendReports) { backend.homeIndex.recommendReports.toList() })
        controller.pause().stop().destroy()
    }
}
