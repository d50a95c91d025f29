/*
 * Exercises the search page as a user reaches it: HomeActivity is built, its second tab and that
 * tab's search box are tapped, and the queued intent is built into a FragmentHostActivity whose
 * only fragment is the SearchFrag. The tests seed the backend with apps, search words, albums and
 * regional store apps, then read the page through both the Epoxy adapter's model list and the
 * laid-out RecyclerView rows. Row views exist only after the list is measured and laid out, so row
 * lookups lay the list out first. Every activity opened is recorded and destroyed after the test
 * in reverse order.
 */
package com.lantalin.ui.element.traditional.page.search

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.view.children
import app.AppTest
import app.search.epoxy.RvItemSearchHomeAlbumModel
import app.search.epoxy.RvItemSearchHomeApkModel
import app.search.epoxy.RvItemTalsaTroModel
import app.status.StatusLoadingModel
import backend.Album
import backend.StoreApp
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeArea
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareKey
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** SEARCH-HOME and SEARCH-APK on the search page, opened from the launcher's store tab (with its area). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest : AppTest() {

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    /**
     * Filled by openSearchPage in opening order, so the teardown can close the screens in reverse.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeTheScreens() = opened.asReversed().forEach { it.pause().stop().destroy() }

    /** Launcher → store tab → its search box: the search page. */
    private fun openSearchPage(): SearchFrag {
        // Tab index 1 of the home tab bar is the store tab whose search box is tapped next.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(1).performClick()
        home.get().findViewById<View>(R.id.btnStoreSearchInput).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        awaitUntil("the search page") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().also { opened += it }
        // single() fails unless the host holds exactly one fragment, and the cast fails if it is
        // not a SearchFrag.
        return controller.get().supportFragmentManager.fragments.single() as SearchFrag
    }

    /**
     * Empty when the list has no adapter yet or the adapter is not Epoxy's, so checks on it simply
     * retry.
     */
    private fun SearchFrag.models() = (recyclerView.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()

    /** The list laid out as on a screen, so its rows are views that take taps. */
    private fun SearchFrag.laidOut() = recyclerView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theHotWordsSearchAndTheResultsOpenAnApp() {
        val master = backend.apks.addApp("Chess Master", "com.example.master").also { backend.apks.app(it)!!.icon = backend.cdn.host + "icons/master.png" }
        backend.cdn.put("icons/master.png", photo("master.png", 0x2288DD).readBytes())
        // The first entry uses the real app id made above, so a tap on its result leads to that
        // app's page; the others use plain ids.
        backend.homeIndex.addSearchable(master, "Chess Master")
        backend.homeIndex.addSearchable("apk-s2", "Chess Puzzles")
        backend.homeIndex.addSearchable("apk-s3", "Racing")
        // "chess" is searched twice and "racing" once, so the hot words come out chess first, then
        // racing.
        backend.homeIndex.addSearched("chess", "racing", "chess")
        backend.albums.add(Album("al-s1", "Chess openings", "", emptyList(), 0))
        // One store app per region; only the cn one is expected in results, matching the China
        // area the page opens with.
        backend.storeAndCommon.addApps(StoreApp("st-1", "Chess Store", "cn"), StoreApp("st-2", "Chess Abroad", "jp"))
        val page = openSearchPage()

        // Before typing: the hot words, most searched first, and the apps they find.
        fun hotWords() = page.laidOut().children.filterIsInstance<RvItemSearchHomePrepareKey>().singleOrNull()
            ?.viewBinding?.llRvItemSearchHomePrepareKey?.children?.map { it as TextView }?.toList().orEmpty()
        awaitUntil("the hot words") { hotWords().isNotEmpty() }
        assertEquals(listOf("chess", "racing"), hotWords().map { it.text.toString() })
        // Before any search, the area's app models list the three searchable labels.
        assertEquals(listOf("Chess Master", "Chess Puzzles", "Racing"), page.models().filterIsInstance<RvItemTalsaTroModel>().map { it.info.label })

        // A tap on a hot word searches it: the albums and the apps found.
        hotWords().first().performClick()
        fun found() = page.models().filterIsInstance<RvItemSearchHomeApkModel>()
        // Searching chess should yield two app rows, with an album row and an area row also
        // present.
        awaitUntil("the two chess apps, the album and the area's app") {
            found().size == 2 && page.models().any { it is RvItemSearchHomeAlbumModel } && page.models().any { it is RvItemTalsaTroModel }
        }
        // Racing matches nothing for chess, so only the two chess apps are found.
        assertEquals(listOf("Chess Master", "Chess Puzzles"), found().map { it.info.appName })
        assertEquals(listOf("Chess openings"), page.models().filterIsInstance<RvItemSearchHomeAlbumModel>().map { it.info.title })
        // The store of the area the page was opened with (the store tab's, China) and what it finds.
        assertEquals("China", page.laidOut().children.filterIsInstance<RvItemSearchHomeArea>().single().viewBinding.tvRvItemSearchHomeArea.text.toString())
        // Chess Abroad is filtered out because its region is jp.
        assertEquals(listOf("Chess Store"), page.models().filterIsInstance<RvItemTalsaTroModel>().map { it.info.label })

        val list = page.laidOut()
        // A found app's row draws the icon the store holds.
        val row = list.findViewHolderForAdapterPosition(page.models().indexOf(found().first()))!!.itemView
        awaitUntil("the app's icon drawn") { row.findViewById<View>(R.id.ivRvItemSearchHomeApkIcon).showsPicture(backend.cdn.host + "icons/master.png", 0x2288DD) }
        row.performClick()
        val apkPage: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The detail intent carries ApkDetailArgs under the Mavericks argument key, and its apkId
        // must be the seeded app's id.
        assertEquals(master, IntentCompat.getParcelableExtra(apkPage, "mavericks:arg", ApkDetailArgs::class.java)?.apkId)
    }

    @Test
    fun blankWordsEndTheLoading() {
        val page = openSearchPage()
        // Confirms with nothing typed in the search box.
        page.requireViewBinding().tvSearchConfirm.performClick()
        awaitUntil("the blank search to end") {
            // Passes only once the paging load state reports Success and no loading model remains
            // in the list.
            withState(page.viewModel) { it.pagingData.loadState is Success } && page.models().none { it is StatusLoadingModel }
        }
    }
}
