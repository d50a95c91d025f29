/*
 * Launches HomeActivity under Robolectric after seeding an app, a user, an album, a tag and a
 * stock record. It then reads the index tab's RecyclerView rows until every section appears. The
 * row helper lays the list out at a fixed large size, so sections below the first screen get bound
 * too. After the texts are checked, a click on the newest row must start FragmentHostActivity for
 * ApkDetailFragment with the app id in its args. A second test pages stock records through
 * ApkRemoteApi directly.
 */
package app.repository

import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.apk.remote.ApkRemoteApi
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.index.album.RvItemIndexAlbum
import com.lantalin.ui.element.traditional.page.home.index.newest.RvItemIndexNewest
import com.lantalin.ui.element.traditional.page.home.index.recommend.ElriFenFrag
import com.lantalin.ui.element.traditional.page.home.index.stock.RvItemIndexStock
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexType
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeApk
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeContent
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import indexdata.IndexStockRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PagingParam

/** HOME-INDEX: the launcher's index tab shows the sections (newest apps, top tags with the albums' app rows, albums, stock records); the stock records page to their end. */
@RunWith(RobolectricTestRunner::class)
class HomeIndexTest : AppTest() {

    /**
     * Measures and lays out at 1080 by 4000 pixels on every call, so rows the adapter gained since
     * the last call become child views; returns the first child of type V, or null.
     */
    private inline fun <reified V : View> RecyclerView.row(): V? {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Only laid-out children are searched, so a row lying beyond the 4000 pixel height would
        // not be found.
        return children.filterIsInstance<V>().firstOrNull()
    }

    @Test
    fun theIndexTabShowsTheSectionsAndOpensAnApp() {
        val apkId = backend.apks.addApp("Star Rover", "com.example.rover")
        backend.users.add("u-index", "Ada Stocker")
        backend.albums.add("Road Trip Games", "For the car", listOf(apkId))
        backend.homeIndex.addTag("Racing", "http://${backend.host}/racing.png")
        backend.homeIndex.addStockRecord("u-index", apkId)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The activity's single fragment is taken as the index tab holding the list.
        val list = (controller.get().supportFragmentManager.fragments.single() as ElriFenFrag).recyclerView

        // awaitUntil keeps retrying until all five kinds of row are found.
        awaitUntil("the index sections") {
            list.row<RvItemIndexNewest>() != null && list.row<RvItemIndexType>() != null &&
                list.row<RvItemIndexAlbum>() != null && list.row<RvItemIndexStock>() != null && list.row<RvItemIndexTypeContent>() != null
        }
        val newest = list.row<RvItemIndexNewest>()!!
        assertEquals("Star Rover", newest.viewBinding.tvRvItemIndexNewestName.text.toString())
        assertEquals("Racing", list.row<RvItemIndexType>()!!.viewBinding.tvRvItemIndexTypeName.text.toString())
        assertEquals("Road Trip Games", list.row<RvItemIndexAlbum>()!!.viewBinding.tvRvItemIndexAlbumTitle.text.toString())
        // The tag's apps sit in a nested list, so row is applied to that list too.
        assertEquals("Star Rover", list.row<RvItemIndexTypeContent>()!!.viewBinding.rvRvItemIndexTypeContentApps.row<RvItemIndexTypeApk>()!!.viewBinding.tvRvItemIndexTypeApkName.text.toString())
        val stock = list.row<RvItemIndexStock>()!!.viewBinding
        // The stock row shows the app name next to the recording user's nickname.
        assertEquals("Star Rover" to "Ada Stocker", stock.tvRvItemIndexStockName.text.toString() to stock.tvRvItemIndexStockUser.text.toString())

        newest.performClick()
        // Robolectric records started activities instead of launching them, and the intent is read
        // from there.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component?.className)
        // The host learns which fragment to show from a "fragment" string extra, and the args
        // travel as a parcelable under "mavericks:arg".
        assertEquals(ApkDetailFragment::class.java.name, intent.getStringExtra("fragment"))
        assertEquals(apkId, IntentCompat.getParcelableExtra(intent, "mavericks:arg", ApkDetailArgs::class.java)?.apkId)
        // Takes the activity down through its lifecycle so it does not linger into the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun stockRecordsPageToTheirEnd() = runBlocking {
        val apkId = backend.apks.addApp("Stocked", "com.example.stocked")
        backend.users.add("u-stock", "Stocker")
        // Three records with a page size of 2 give a full first page and a one-item last page.
        repeat(3) { backend.homeIndex.addStockRecord("u-stock", apkId) }
        val api = GlobalContext.get().get<ApkRemoteApi>()
        val first = api.loadStockRecord(PagingParam<IndexStockRecord>(1, 2, emptyList(), null)).first()
        assertEquals(2, first.items!!.size)
        assertTrue(first.hasNext!!)
        // Passing back the loaded items selects the next page.
        val last = api.loadStockRecord(PagingParam(1, 2, first.items!!, null)).first()
        assertEquals(1, last.items!!.size)
        assertFalse(last.hasNext!!)
    }
}
