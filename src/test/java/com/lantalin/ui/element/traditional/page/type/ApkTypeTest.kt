/*
 * Follows a category tag from the launcher's index tab to its category page and on to one app's
 * detail page. It seeds four apps with game flags and attribute maps, builds HomeActivity, taps
 * the Karting tag row and builds the ApkTypeActivity the tap queued. The games list and the
 * other-apps list are each told apart by the isGame flag in their Mavericks args. Filters are read
 * from nested RecyclerViews on the games list, and every row lookup lays its list out first so the
 * child views exist. The test ends by checking the detail intent's host class, fragment name and
 * app id.
 */
package com.lantalin.ui.element.traditional.page.type

import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.index.recommend.ElriFenFrag
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexType
import com.lantalin.ui.element.traditional.page.type.list.ApkTypeListFrag
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeApk
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeFilter
import com.lantalin.ui.element.traditional.page.type.rv.RvItemApkTypeFilterChoose
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.type.list.ApkTypeListArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** APK-TYPE: a tag of the launcher's index tab opens its category page: its games and other apps, its filters, an app's page. */
@RunWith(RobolectricTestRunner::class)
class ApkTypeTest : AppTest() {

    /**
     * Lays the list out at 1080 by 4000 before reading children, because RecyclerView only creates
     * row views during layout; reified V lets callers pick the row type.
     */
    private inline fun <reified V : View> RecyclerView.rows(): List<V> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return children.filterIsInstance<V>().toList()
    }

    @Test
    fun aTagOpensItsAppsWhichItsFiltersNarrow() {
        // Package names join each label's length and text, so "Kart Rover" becomes
        // "com.example.10Kart Rover", and each one is distinct.
        val apps = listOf("Kart Rover", "Kart Moon", "Block Puzzle", "Kart Radio").map { backend.apks.addApp(it, "com.example.${it.length}$it") }
        backend.apkPages.addTypeApp(apps[0], true, mapOf("tag" to "Karting", "language" to "English"))
        backend.apkPages.addTypeApp(apps[1], true, mapOf("tag" to "Karting", "language" to "Chinese"))
        backend.apkPages.addTypeApp(apps[2], true, mapOf("tag" to "Puzzle"))
        // Kart Radio has the Karting tag but is flagged as not a game, so it is expected only in
        // the second list.
        backend.apkPages.addTypeApp(apps[3], false, mapOf("tag" to "Karting"))
        backend.homeIndex.addTag("Karting", "http://${backend.host}/karting.png")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val index = (home.get().supportFragmentManager.fragments.single() as ElriFenFrag).recyclerView
        awaitUntil("the tag") { index.rows<RvItemIndexType>().any { it.viewBinding.tvRvItemIndexTypeName.text.toString() == "Karting" } }
        index.rows<RvItemIndexType>().single { it.viewBinding.tvRvItemIndexTypeName.text.toString() == "Karting" }.performClick()

        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(ApkTypeActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.single() as ApkTypeFrag
        assertEquals("Karting", page.requireViewBinding().tvCommonTopBarTitle.text.toString())
        // Exactly one list fragment must have the requested isGame value, otherwise single()
        // fails.
        fun tab(games: Boolean) = page.childFragmentManager.fragments.filterIsInstance<ApkTypeListFrag>().single {
            BundleCompat.getParcelable(it.requireArguments(), "mavericks:arg", ApkTypeListArgs::class.java)!!.isGame == games
        }.recyclerView
        fun names(games: Boolean) = tab(games).rows<RvItemApkTypeApk>().map { it.viewBinding.tvRvItemApkTypeApkName.text.toString() }
        // Block Puzzle is left out because its tag is Puzzle, and the games keep the order they
        // were seeded in.
        awaitUntil("the tag's games and other apps") { names(true) == listOf("Kart Rover", "Kart Moon") && names(false) == listOf("Kart Radio") }

        // Returns null while either the filter row or its choice is not laid out, so the waits
        // below retry.
        fun choice(row: String, value: String) = tab(true).rows<RvItemApkTypeFilter>().singleOrNull { it.viewBinding.tvRvItemApkTypeFilterTitle.text.toString() == row }
            ?.viewBinding?.rvRvItemApkTypeFilterChoices?.rows<RvItemApkTypeFilterChoose>()?.singleOrNull { it.viewBinding.tvRvItemApkTypeFilterChooseValue.text.toString() == value }
        // The opening tag starts out as the selected choice of the tag filter.
        awaitUntil("the filters, the tag chosen") { choice("tag", "Karting")?.viewBinding?.tvRvItemApkTypeFilterChooseValue?.isSelected == true }
        choice("language", "Chinese")!!.performClick()
        // Picking Chinese leaves Kart Moon, the only Karting game seeded with that language.
        awaitUntil("the tag's games in Chinese") { names(true) == listOf("Kart Moon") }

        tab(true).rows<RvItemApkTypeApk>().single().performClick()
        val detail: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The detail page is a FragmentHostActivity told by its "fragment" extra to show
        // ApkDetailFragment.
        assertEquals(FragmentHostActivity::class.java.name to ApkDetailFragment::class.java.name, detail.component?.className to detail.getStringExtra("fragment"))
        assertEquals(apps[1], IntentCompat.getParcelableExtra(detail, "mavericks:arg", ApkDetailArgs::class.java)?.apkId)
        controller.pause().stop().destroy()
        home.pause().stop().destroy()
    }
}
