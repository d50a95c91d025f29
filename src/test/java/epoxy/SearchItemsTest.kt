/*
 * Tests the search screen's item models in four ways. Through a controller and RecyclerView, each
 * row shows its data and forwards its clicks. Adding a model with no info inside `buildModels`
 * must throw. Equality and hash code must follow the bound data. A rebind against a previous model
 * must push only the fields that changed. Unlike the other Epoxy tests, `recyclerWith` here
 * receives a controller that already holds its models.
 */
package epoxy

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.AppTest
import app.search.epoxy.RvItemSearchHomeAlbumModel
import app.search.epoxy.RvItemSearchHomeApkModel
import app.search.epoxy.SearchHomeMoreModel
import app.search.epoxy.SearchHomePrepareKeyModel
import app.status.StatusErrorModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.SimpleEpoxyController
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeAlbum
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeApk
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeMore
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareKey
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusError
import homeindex.IndexAlbumInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search screen's item models built by an Epoxy controller into a RecyclerView, and the generated-model rules. */
@RunWith(RobolectricTestRunner::class)
class SearchItemsTest : AppTest() {

    /**
     * Version "2.1" and appName "Maps" are what the apk row asserts read back. Copies of this
     * value drive the equality and rebind tests.
     */
    private val apk = TalsaTroInfo(id = "a1", icon = "http://127.0.0.1/icon.png", appName = "Maps", version = "2.1")
    /**
     * apkCount 3 becomes the text "3 apps", and title and description fill the album row's other
     * two texts.
     */
    private val album = IndexAlbumInfo(
        albumId = "al1", icon1 = null, apk3 = emptyList(), apkCount = 3, description = "Travel kit", categoryId = "c",
        user = null, favoriteCount = 0, shareCount = 0, collectCount = 0, title = "Trips", apks = emptyList(),
    )

    /**
     * The adapter is attached after `setModels` has already run. Draining the looper then lets any
     * posted model work finish before measure and layout.
     */
    private fun recyclerWith(controller: SimpleEpoxyController): RecyclerView {
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = controller.adapter
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    /**
     * Throws unless exactly one laid-out child is of type V, so all five models must fit in the
     * 4000 px layout.
     */
    private inline fun <reified V : View> RecyclerView.item(): V = children.filterIsInstance<V>().single()

    @Test
    fun controllerBindsTheSearchItemsWithTheirData() {
        var moreClicks = 0
        var pickedKey: String? = null
        val controller = SimpleEpoxyController()
        // Five models of five different view types, so `item<V>()` finds each one by class rather
        // than by position.
        controller.setModels(listOf(
            RvItemSearchHomeApkModel().id(1).setInfo(apk).setIsOfficial(true),
            RvItemSearchHomeAlbumModel().id(2).setInfo(album),
            SearchHomePrepareKeyModel().id(3).setInfo(listOf("maps", "music")).setClickListener { pickedKey = it },
            SearchHomeMoreModel().id(4).setClickListener { moreClicks++ },
            StatusErrorModel().id(5).setTip("Nothing found"),
        ))
        val rv = recyclerWith(controller)

        val apkView = rv.item<RvItemSearchHomeApk>()
        assertEquals("Maps", apkView.viewBinding.tvRvItemSearchHomeApkLabel.text.toString())
        assertEquals("2.1", apkView.viewBinding.tvRvItemSearchHomeApkVersion.text.toString())
        // `setIsOfficial(true)` makes the official badge VISIBLE. Without it the badge is GONE, as
        // the rebind test shows.
        assertEquals(View.VISIBLE, apkView.viewBinding.tvRvItemSearchHomeApkOfficial.visibility)

        val albumView = rv.item<RvItemSearchHomeAlbum>()
        assertEquals("Trips", albumView.viewBinding.tvRvItemSearchHomeAlbumTitle.text.toString())
        assertEquals("Travel kit", albumView.viewBinding.tvRvItemSearchHomeAlbumDesc.text.toString())
        assertEquals("3 apps", albumView.viewBinding.tvRvItemSearchHomeAlbumCount.text.toString())

        // The prepare-key row puts one TextView per key into this LinearLayout, in the given
        // order.
        val keys: LinearLayout = rv.item<RvItemSearchHomePrepareKey>().viewBinding.llRvItemSearchHomePrepareKey
        assertEquals(listOf("maps", "music"), keys.children.map { (it as TextView).text.toString() }.toList())
        // Child 1 is "music". Clicking it passes that text to the `setClickListener` lambda.
        keys.getChildAt(1).performClick()
        assertEquals("music", pickedKey)

        rv.item<RvItemSearchHomeMore>().performClick()
        assertEquals(1, moreClicks)

        assertEquals("Nothing found", rv.item<RvItemStatusError>().viewBinding.tvRvItemStatusErrorTip.text.toString())
    }

    @Test
    fun requiredInfoMissingThrowsOnAdd() {
        // Adds an apk model without calling `setInfo`. The test expects the IllegalStateException
        // to come out of `requestModelBuild` itself.
        val controller = object : EpoxyController() {
            override fun buildModels() {
                RvItemSearchHomeApkModel().id(1).addTo(this)
            }
        }
        assertThrows(IllegalStateException::class.java) { controller.requestModelBuild() }
    }

    @Test
    fun equalsAndHashCodeFollowTheData() {
        // `b` holds `apk.copy()`, a separate but equal instance. So the equality here is by data,
        // not by identity.
        val a = RvItemSearchHomeApkModel().id(1).setInfo(apk)
        val b = RvItemSearchHomeApkModel().id(1).setInfo(apk.copy())
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        // Changing only the version from "2.1" to "2.2" makes the models unequal.
        assertNotEquals(a, RvItemSearchHomeApkModel().id(1).setInfo(apk.copy(version = "2.2")))
        // The official flag also takes part in equality: the default false here does not equal
        // true.
        assertNotEquals(a, RvItemSearchHomeApkModel().id(1).setInfo(apk).setIsOfficial(true))
    }

    @Test
    fun bindWithAPreviousModelPushesOnlyWhatChanged() {
        // A view built on its own so `bind` can be called directly.
        val view = RvItemSearchHomeApk(RuntimeEnvironment.getApplication())
        val first = RvItemSearchHomeApkModel().id(1).setInfo(apk)
        // Full bind with no previous model. The official badge starts GONE because the flag was
        // never set.
        first.bind(view)
        assertEquals(View.GONE, view.viewBinding.tvRvItemSearchHomeApkOfficial.visibility)
        // A mark on the label shows whether setInfo runs again.
        view.viewBinding.tvRvItemSearchHomeApkLabel.text = "untouched"

        // Compared with `first`, only the official flag differs. So the label keeps its mark and
        // only the badge turns VISIBLE.
        RvItemSearchHomeApkModel().id(1).setInfo(apk).setIsOfficial(true).bind(view, first)
        assertEquals("untouched", view.viewBinding.tvRvItemSearchHomeApkLabel.text.toString())
        assertEquals(View.VISIBLE, view.viewBinding.tvRvItemSearchHomeApkOfficial.visibility)

        // Still compared with `first`, not with the model from the step before. The new appName
        // differs, so the info is pushed again and the label shows "Maps Go".
        RvItemSearchHomeApkModel().id(1).setInfo(apk.copy(appName = "Maps Go")).bind(view, first)
        assertEquals("Maps Go", view.viewBinding.tvRvItemSearchHomeApkLabel.text.toString())
    }
}
