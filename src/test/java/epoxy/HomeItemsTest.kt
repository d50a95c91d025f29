/*
 * Checks four item views from the home tabs and a post's reply list. Each one is built by its
 * Epoxy model inside a RecyclerView on the application context. Every test goes through
 * `recyclerWith` to bind and lay out one model, then `item` to pick its single row view. After
 * that it asserts the bound text and fires one click. The `image` fixture serves as both the index
 * tag's image and the store card's cover.
 */
package epoxy

import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.ui.index.RvItemIndexTypeModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenReplyModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenReply
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexType
import com.lantalin.ui.element.traditional.page.home.square.item.RvItemSquareCourse
import com.lantalin.ui.element.traditional.page.home.square.item.SquareCourseModel
import com.lantalin.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendApk
import homeindex.IndexTypeInfo
import reply.PostsReplyTopItemInfo
import models.StoreRecommendApkModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tabs' and a post's reply items, built by an Epoxy controller into a RecyclerView, show their data and take clicks. */
@RunWith(RobolectricTestRunner::class)
class HomeItemsTest : AppTest() {

    /**
     * A 1 by 1 image on a loopback URL. The tests read only text and clicks, never the loaded
     * picture.
     */
    private val image = OssImageInfo(key = "k", path = "p", width = 1, height = 1, source = OssSource.Aws, url = "http://127.0.0.1/c.png")

    /**
     * Sets the models, drains the main looper so posted model work runs, then measures and lays
     * out at 1080 by 4000 px so the row views exist.
     */
    private fun recyclerWith(vararg models: EpoxyModel<*>): RecyclerView {
        val controller = SimpleEpoxyController()
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = controller.adapter
        controller.setModels(models.toList())
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return rv
    }

    /**
     * Throws unless exactly one laid-out child is of type V.
     */
    private inline fun <reified V : View> RecyclerView.item(): V = children.filterIsInstance<V>().single()

    @Test
    fun indexTagShowsItsNameAndTakesClicks() {
        var clicks = 0
        // The tag's name "Puzzle" comes from IndexTypeInfo's second argument, and a click on the
        // whole row view must reach the `click` lambda once.
        val rv = recyclerWith(RvItemIndexTypeModel().id(1).setInfo(IndexTypeInfo(image, "Puzzle")).click { _, _, _, _ -> clicks++ })
        val view = rv.item<RvItemIndexType>()
        assertEquals("Puzzle", view.viewBinding.tvRvItemIndexTypeName.text.toString())
        view.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun squareCourseShowsItsLikesAndTheReviewerPassesIt() {
        var passes = 0
        val rv = recyclerWith(
            SquareCourseModel().id(1).setInfo(SquareItem.Course("c1", "Course", "Author")).setLikeCount(12).setVerifyBtnVisible(true)
                .setPassClick { _, _, _, _ -> passes++ },
        )
        val view = rv.item<RvItemSquareCourse>()
        assertEquals("12 likes", view.viewBinding.tvRvItemSquareCourseLike.text.toString())
        view.viewBinding.btnRvItemSquareCoursePass.performClick()
        assertEquals(1, passes)
    }

    @Test
    fun storeRecommendationShowsLabelAndTags() {
        val rv = recyclerWith(
            StoreRecommendApkModel().id(1).setApkId("a1").setIcon("http://127.0.0.1/i.png").setCover(image).setLabel("Maps")
                .setTags(listOf(KeyValue("1", "Travel"), KeyValue("2", "Offline"))),
        )
        val view = rv.item<RvItemStoreRecommendApk>()
        assertEquals("Maps", view.viewBinding.tvRvItemStoreRecommendApkLabel.text.toString())
        assertEquals("Travel Offline", view.viewBinding.tvRvItemStoreRecommendApkTag.text.toString())
        // The view keeps the apk id passed to `setApkId`, which is read straight from the view.
        assertEquals("a1", view.apkId)
    }

    @Test
    fun replyShowsItsTextAndOpensItsSubReplies() {
        var opened = 0
        val rv = recyclerWith(
            GaltaFenReplyModel().id(1).setInfo(PostsReplyTopItemInfo("r1", "Nice find", PostsReplyTopItemInfo.User("u1", "n1", ""))).setContent("Nice find")
                .setReplyMoreClick { _, _, _, _ -> opened++ },
        )
        val view = rv.item<RvItemGaltaFenReply>()
        assertEquals("Nice find", view.viewBinding.tvRvItemGaltaFenReplyContent.text.toString())
        // The click goes on the "more replies" text view, not the row. It must reach
        // `setReplyMoreClick` once.
        view.viewBinding.tvRvItemGaltaFenReplyReplyMore.performClick()
        assertEquals(1, opened)
    }
}
