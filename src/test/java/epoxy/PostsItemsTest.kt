/*
 * The first test binds three post-detail models through one controller into a RecyclerView and
 * reads the rows by child index. The second test binds models to a single view directly, with no
 * RecyclerView, to check Epoxy's diff bind `bind(view, previous)`. In that bind, only the fields
 * that differ from the previous model are pushed to the view.
 */
package epoxy

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import com.airbnb.epoxy.SimpleEpoxyController
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenContentModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenReplyTopModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenReplyTop
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenContent
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenTopTopic
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemGaltaFenTopic
import com.lantalin.ui.element.traditional.page.detail.posts.item.TopTopicModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.TopicModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A post's detail items, built by an Epoxy controller into a RecyclerView, show their data. */
@RunWith(RobolectricTestRunner::class)
class PostsItemsTest : AppTest() {

    @Test
    fun boundItemsShowTheirData() {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val controller = SimpleEpoxyController()
        recyclerView.adapter = controller.adapter
        var contentClicks = 0

        // The order of models sets the order of rows. The asserts below take children 0, 1 and 2
        // and cast them to content, topic and top-topic views.
        controller.setModels(
            listOf(
                GaltaFenContentModel().id(1L).setContent("Hello square").setClickListener { contentClicks++ },
                TopicModel().id(2L).setInfo("#android"),
                TopTopicModel().id(3L).setInfo(KeyValue("7", "Tools")).setIsTop(false),
            )
        )
        // Drains the main looper so the model build posted by `setModels` has run before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle()
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        // A layout of 1080 by 1920 px must fit all three rows, or `getChildAt` would return null
        // or the wrong row.
        recyclerView.layout(0, 0, 1080, 1920)

        val content = recyclerView.getChildAt(0) as RvItemGaltaFenContent
        assertEquals("Hello square", content.viewBinding.tvRvItemGaltaFenContent.text.toString())
        // The click goes on the content text view and must reach the `setClickListener` lambda
        // once.
        content.viewBinding.tvRvItemGaltaFenContent.performClick()
        assertEquals(1, contentClicks)
        val topic = recyclerView.getChildAt(1) as RvItemGaltaFenTopic
        assertEquals("#android", topic.viewBinding.tvRvItemGaltaFenTopic.text.toString())
        val top = recyclerView.getChildAt(2) as RvItemGaltaFenTopTopic
        assertEquals("Tools", top.viewBinding.tvRvItemGaltaFenTopTopic.text.toString())
        assertEquals(View.GONE, top.viewBinding.tvRvItemGaltaFenTopTopicTop.visibility)
    }

    /** A rebind against the model bound before only touches what changed: a click kept non-null stays the first one. */
    @Test
    fun bindWithThePreviousModelKeepsWhatDidNotChange() {
        // A view built on its own, so each `bind` call below is made directly, with no adapter
        // involved.
        val view = RvItemGaltaFenReplyTop(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<String>()
        val first = GaltaFenReplyTopModel().id(1L).setAvatarUrl("a.png").setBtnClick { clicks += "first" }
        first.bind(view)
        // Differs from `first` only in its click. After this bind, the click at the next step adds
        // "first", not "second".
        GaltaFenReplyTopModel().id(1L).setAvatarUrl("a.png").setBtnClick { clicks += "second" }.bind(view, first)
        view.viewBinding.tvRvItemGaltaFenReplyTopBtn.performClick()
        // Bound against `first` with a null click. The click after it adds nothing, so the list
        // ends as just ["first"].
        GaltaFenReplyTopModel().id(1L).setAvatarUrl("a.png").setBtnClick(null).bind(view, first)
        view.viewBinding.tvRvItemGaltaFenReplyTopBtn.performClick()
        assertEquals(listOf("first"), clicks)
    }
}
