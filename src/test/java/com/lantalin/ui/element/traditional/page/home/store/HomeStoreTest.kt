/*
 * Robolectric tests that drive the launcher's store tab against the test backend, which each test
 * seeds first, then poll the Epoxy models of the store's child pages until the seeded data shows.
 * openStore builds HomeActivity and taps the store tab. awaitModels idles the main looper and
 * polls the child page's list for up to ten seconds. tap lays a list out at a fixed size so the
 * tapped row has a view holder, and opened reads the args of the activity started last. Each test
 * destroys its controller at the end.
 */
package com.lantalin.ui.element.traditional.page.home.store

import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import app.AppTest
import app.status.StatusErrorModel
import app.store.epoxy.StoreAreaSelectModel
import backend.StoreApp
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.BasePagingFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.store.rank.StoreGameRankFragment
import com.lantalin.ui.element.traditional.page.home.store.rank.StoreRankFragment
import com.lantalin.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendGroup
import com.lantalin.ui.element.traditional.page.home.store.recommend.StoreRecommendFragment
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusError
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.store.HomeStoreState
import models.StoreRecommendApkModel
import models.StoreRecommendGroupModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storearea.StoreAreaIcons

/** The store tab from the launcher: its areas and search, its recommended apps, its rankings, and a failed load retried. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreTest : AppTest() {

    /**
     * Categories and apps are seeded under this value because the store shows it before any area
     * is picked; apps seeded under "elsewhere" are the ones expected to stay out.
     */
    private val area = HomeStoreState.DEFAULT_AREA.reqValue

    /** Starts the launcher and taps its store tab. */
    private fun openStore(): Pair<ActivityController<HomeActivity>, HomeStoreFragment> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(1).performClick()
        // single requires exactly one visible fragment after the tap, and the cast below fails if
        // that fragment is not the store.
        val store = controller.get().supportFragmentManager.fragments.single { it.isVisible }
        return controller to store as HomeStoreFragment
    }

    /** The models of the store page of type [page], once [done] accepts them. */
    private fun HomeStoreFragment.awaitModels(page: Class<out Fragment>, done: (List<EpoxyModel<*>>) -> Boolean): List<EpoxyModel<*>> {
        // The deadline is wall-clock time. Each round runs the main looper's queued work, then
        // sleeps 20 ms so background loads can move on.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // singleOrNull gives null while the page is not created yet, so the models come out
            // empty and polling goes on instead of failing.
            val list = childFragmentManager.fragments.filterIsInstance(page).singleOrNull()
                ?.let { (it as BasePagingFragment<*, *, *, *>).recyclerView }
            // copyOfModels is a snapshot of this moment; the as? cast turns a missing or non-Epoxy
            // adapter into an empty list.
            val models = (list?.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
            if (done(models)) return models
            // On timeout the IllegalStateException names the page and the last models seen, so a
            // failure shows what was on screen.
            check(System.currentTimeMillis() < deadline) { "${page.simpleName} shows $models" }
            Thread.sleep(20)
        }
    }

    /**
     * Only app rows count; group, error and other models are dropped, so an empty result means no
     * app row yet.
     */
    private fun apkIds(models: List<EpoxyModel<*>>) = models.filterIsInstance<StoreRecommendApkModel>().map { it.apkId }

    /** Taps the row of [model] in this list, laid out as on a screen so that its holder takes the tap. */
    private fun EpoxyRecyclerView.tap(model: EpoxyModel<*>) {
        // The index comes from the list's current models; findViewHolderForAdapterPosition below
        // returns null when that row is not laid out.
        val position = (adapter as EpoxyControllerAdapter).copyOfModels.indexOf(model)
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The list is measured and laid out by hand at 1080×1920 after scrolling, so holders exist
        // for the rows in that window.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        checkNotNull(findViewHolderForAdapterPosition(position)) { "row $position of $childCount shown" }.itemView.performClick()
    }

    /** The args of the page that was opened last. */
    private fun <T : Parcelable> opened(type: Class<T>): T =
        IntentCompat.getParcelableExtra(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, "mavericks:arg", type)!!

    /**
     * Two picks under the default area, one ranked app there and one ranked app elsewhere. The
     * group must list the picks in order, the ranking only the area's app, and taps must open the
     * apps' details.
     */
    @Test
    fun theStoreTabShowsTheAreasRecommendedAppsAndItsRanking() {
        backend.storeAndCommon.addCategory(area, "store-picks", "Picks")
        backend.storeAndCommon.addApps(
            StoreApp("pick-1", "Alpha", area, categoryId = "store-picks"),
            StoreApp("pick-2", "Beta", area, categoryId = "store-picks"),
            StoreApp("hot-1", "Gamma", area, rankKeys = setOf("hot")),
            StoreApp("hot-2", "Delta", "elsewhere", rankKeys = setOf("hot")),
        )
        val (controller, store) = openStore()

        // Waits for any group model; the picks group is then picked out by its category id.
        val groups = store.awaitModels(StoreRecommendFragment::class.java) { m -> m.any { it is StoreRecommendGroupModel } }
        val picks = groups.filterIsInstance<StoreRecommendGroupModel>().single { it.categoryId == "store-picks" }
        assertEquals("Picks", picks.title)
        // The group's row holds the category's apps.
        val row = (picks.buildView(store.view as android.view.ViewGroup) as RvItemStoreRecommendGroup).also { picks.bind(it) }
        // The group row is built with the store's view as parent and bound, so its nested list
        // gets the category's apps without a layout pass.
        val rowList = row.findViewById<EpoxyRecyclerView>(R.id.rvRvItemStoreRecommendGroupApps)
        assertEquals(listOf("pick-1", "pick-2"), apkIds((rowList.adapter as EpoxyControllerAdapter).copyOfModels))
        // Index 1 is the second pick, "pick-2" named Beta, so its detail args carry that id and
        // name.
        rowList.tap((rowList.adapter as EpoxyControllerAdapter).copyOfModels[1])
        assertEquals(ApkDetailArgs("pick-2", "Beta", null, null), opened(ApkDetailArgs::class.java))

        // The ranking tab lists the area's apps of the ranking.
        store.requireView().findViewById<LinearLayout>(R.id.tlHomeStore).getChildAt(1).performClick()
        // The rank page is built only after its tab is tapped, so this polls until it shows any
        // app row.
        val ranked = store.awaitModels(StoreRankFragment::class.java) { apkIds(it).isNotEmpty() }
        // hot-2 is also ranked "hot" but seeded under "elsewhere", so only hot-1 belongs to this
        // area's ranking.
        assertEquals(listOf("hot-1"), apkIds(ranked))
        (store.childFragmentManager.fragments.single { it is StoreRankFragment } as StoreRankFragment).recyclerView.tap(ranked.first())
        assertEquals(ApkDetailArgs("hot-1", "Gamma", null, null), opened(ApkDetailArgs::class.java))
        // Tapping a ranked row opens the detail page and leaves the pager on page 1, the ranking
        // tab.
        assertEquals(1, store.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpHomeStore).currentItem)
        controller.pause().stop().destroy()
    }

    @Test
    fun thePickedAreaIsListedAndGoesWithTheSearch() {
        // The category is under "jp", not the default area, so its group can appear only after jp
        // is picked.
        backend.storeAndCommon.addCategory("jp", "jp-picks", "Japan picks")
        val (controller, store) = openStore()
        store.requireView().findViewById<View>(R.id.bgStoreSearchArea).performClick()
        // The dialog sits behind a Kotlin lazy delegate, so its backing field is read by
        // reflection; reading value builds the dialog if it does not exist yet.
        val dialog = store.javaClass.getDeclaredField("areaSelectDialog\$delegate").apply { isAccessible = true }.get(store) as Lazy<*>
        val areas = (dialog.value as StoreAreaSelectDialog).requireBinding().rvStoreAreaSelect
        // Idling lets the dialog's list receive its models before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (areas.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<StoreAreaSelectModel>()
        // The lists are compared in order: one row per known area, in the same order as
        // StoreAreaIcons.areas.
        assertEquals(StoreAreaIcons.areas, rows.map { it.param })

        areas.tap(rows.single { it.param.reqValue == "jp" })
        // Picking jp reloads the recommendations; the wait ends once the jp-only group is shown.
        store.awaitModels(StoreRecommendFragment::class.java) { m -> m.any { it is StoreRecommendGroupModel && it.categoryId == "jp-picks" } }
        store.requireView().findViewById<View>(R.id.btnStoreSearchInput).performClick()
        awaitUntil("the search page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The search page started by the search button must carry the picked area as its argument.
        assertEquals(StoreAreaParam("jp"), opened(StoreAreaParam::class.java))
        controller.pause().stop().destroy()
    }

    /**
     * Three apps ranked "hot", one of them with game = false. The game ranking must list only the
     * two games, in the order the backend returns them.
     */
    @Test
    fun theGameRankingListsTheRankedGamesInTheServersOrder() {
        backend.storeAndCommon.addApps(
            StoreApp("top-1", "Omega", "elsewhere", rankKeys = setOf("hot"), players = 7),
            StoreApp("top-2", "Sigma", "elsewhere", rankKeys = setOf("hot"), game = false),
            StoreApp("top-3", "Kappa", "elsewhere", rankKeys = setOf("hot"), reservations = 3),
        )
        val (controller, store) = openStore()
        // Child 3 is the fourth tab of the store's tab layout.
        store.requireView().findViewById<LinearLayout>(R.id.tlHomeStore).getChildAt(3).performClick()
        // top-3 comes last, so waiting for it means the whole list has arrived; the prefix filter
        // drops any other app rows.
        val ranked = store.awaitModels(StoreGameRankFragment::class.java) { "top-3" in apkIds(it) }
            .filterIsInstance<StoreRecommendApkModel>().filter { it.apkId.startsWith("top-") }
        assertEquals(listOf("top-1", "top-3"), ranked.map { it.apkId })
        // ranked[1] is top-3, seeded with 3 reservations, so its bound row's tag reads "3
        // reservations".
        val row = ranked[1].buildView(store.view as android.view.ViewGroup).also { ranked[1].bind(it) }
        assertEquals("3 reservations", row.findViewById<TextView>(R.id.tvRvItemStoreRecommendApkTag).text.toString())
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedRecommendLoadShowsTheErrorRowWhoseRetryLoadsIt() {
        backend.storeAndCommon.addCategory(area, "store-retry", "Again")
        // Loads for the default area fail while it is in failingAreas; the finally below takes it
        // out again even if an assertion throws, so later tests are not affected.
        backend.storeAndCommon.failingAreas += area
        try {
            val (controller, store) = openStore()
            // single asserts exactly one error row.
            val error = store.awaitModels(StoreRecommendFragment::class.java) { m -> m.any { it is StatusErrorModel } }
                .filterIsInstance<StatusErrorModel>().single()

            // The failure is lifted before the retry tap so the retried load can succeed.
            backend.storeAndCommon.failingAreas -= area
            // The error row is built and bound directly because the list is never laid out here.
            val errorView = error.buildView(store.view as android.view.ViewGroup).also { error.bind(it) } as RvItemStatusError
            errorView.findViewById<View>(R.id.tvRvItemStatusErrorRetry).performClick()
            store.awaitModels(StoreRecommendFragment::class.java) { m ->
                m.filterIsInstance<StoreRecommendGroupModel>().any { it.categoryId == "store-retry" }
            }
            controller.pause().stop().destroy()
        } finally {
            // If the area was already removed above, removing it again leaves the collection as it
            // is.
            backend.storeAndCommon.failingAreas -= area
        }
    }
}
