/*
 * Each test puts a single Epoxy model into a RecyclerView built on the application context, with
 * no activity. It lays the list out, picks the one row of the expected view class, and checks its
 * text, enabled or visible state, and click callbacks. Two tests then call setters on the bound
 * view itself to change its state without a new model. The `alice` fixture feeds both the chat row
 * and the share row.
 */
package epoxy

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.share.ShareToImModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.dreamtee.csdk.internal.v2.domain.model.entity.Session
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsImg
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationUserModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationUser
import com.lantalin.ui.element.traditional.page.manage.apk.owner.ManageApkDescModel
import com.lantalin.ui.element.traditional.page.manage.apk.owner.RvItemManageApkDesc
import com.lantalin.ui.element.traditional.page.share.im.RvItemShareToIm
import conversation.ConversationInfo
import conversation.ConversationItem
import conversation.MessagePreview
import createposts.models.CreatePostsImgModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat rows, the share-to-chat row, a post's upload cell and the app description input, built by Epoxy into a RecyclerView. */
@RunWith(RobolectricTestRunner::class)
class ChatShareUploadItemsTest : AppTest() {

    /**
     * The anonymous `Session` subclass supplies the session object the conversation info needs.
     * roleName "Alice" and unread 3 are the values the chat row test reads back as "Alice" and
     * "3".
     */
    private val alice = ConversationItem.ConversationUserInfo(
        ConversationInfo(
            session = object : Session("s1", 0, 0, false) {}, sessionId = "s1", iconUrl = "http://127.0.0.1/a.png",
            roleName = "Alice", lastMessage = MessagePreview.Text("hi"), lastTime = 0, clientMsgId = null, sequence = null, unread = 3,
        ),
        sysUserId = "u1",
    )

    /**
     * Follows the same order as the other Epoxy tests: set models, drain the main looper, then
     * measure and lay out at 1080 by 4000 px so view holders exist.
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
     * `children` are the row views currently laid out. `single()` throws when there is no child of
     * type V or more than one, so each test depends on its single model producing exactly one such
     * row.
     */
    private inline fun <reified V : View> RecyclerView.item(): V = children.filterIsInstance<V>().single()

    @Test
    fun chatRowShowsNameAndUnreadAndOpensOnClick() {
        var opened = 0
        // The click lambda only counts calls. `opened` must be 1 after one `performClick` on the
        // row.
        val rv = recyclerWith(HomeConversationUserModel().id(1).setInfo(alice).setClickListener { _, _, _, _ -> opened++ })
        val view = rv.item<RvItemHomeConversationUser>()
        assertEquals("Alice", view.viewBinding.tvRvItemHomeConversationUserName.text.toString())
        assertEquals("3", view.viewBinding.tvRvItemHomeConversationUserUnread.text.toString())
        view.performClick()
        assertEquals(1, opened)
    }

    @Test
    fun shareRowShowsTheChatAndItsShareButtonFollowsCanShare() {
        var shared = 0
        // The model starts with sharing off, which the assert just below reads as a disabled share
        // button.
        val rv = recyclerWith(ShareToImModel().id(1).setConversation(alice).setCanShare(false).setShareClick { _, _, _, _ -> shared++ })
        val view = rv.item<RvItemShareToIm>()
        assertEquals("Alice", view.viewBinding.tvRvItemShareToImName.text.toString())
        assertFalse(view.viewBinding.btnRvItemShareToImShare.isEnabled)
        // Changes the flag on the bound view directly rather than binding a new model. The counted
        // click that follows goes through the share button's listener to the `setShareClick`
        // lambda.
        view.setCanShare(true)
        view.viewBinding.btnRvItemShareToImShare.performClick()
        assertEquals(1, shared)
    }

    @Test
    fun uploadCellOffersRetryOnlyAfterAFailure() {
        var retried = 0
        // The image URI points at a file that does not exist. The test checks only status text and
        // buttons, not the loaded image.
        val rv = recyclerWith(
            CreatePostsImgModel().id(1).setImage(Uri.parse("file:///none.png")).setUloadStatus(UloadStatus.Fail)
                .setRetryClick { _, _, _, _ -> retried++ },
        )
        val view = rv.item<RvItemCreatePostsImg>()
        // With status Fail the cell shows the text "Upload failed", and the retry button forwards
        // to `setRetryClick`.
        assertEquals("Upload failed", view.viewBinding.tvRvItemCreatePostsImgStatus.text.toString())
        view.viewBinding.btnRvItemCreatePostsImgRetry.performClick()
        assertEquals(1, retried)
        // Moving the view to Working hides the retry button while the status text stays visible.
        // So retry is offered only in the failed state.
        view.setUloadStatus(UloadStatus.Working)
        assertFalse(view.viewBinding.btnRvItemCreatePostsImgRetry.isVisible)
        assertTrue(view.viewBinding.tvRvItemCreatePostsImgStatus.isVisible)
    }

    @Test
    fun descriptionInputReportsWhatIsTyped() {
        val typed = mutableListOf<String>()
        // In Kotlin `typed += it` is an assignment, not an expression, so it cannot be the
        // lambda's result. The trailing `Unit` supplies the return value.
        val rv = recyclerWith(ManageApkDescModel().id(1).setInput("Old").setTextChange { typed += it; Unit })
        val view = rv.item<RvItemManageApkDesc>()
        assertEquals("Old", view.viewBinding.etRvItemManageApkDesc.text.toString())
        // `setText` on the EditText fires its text-change listener. Only the last reported value
        // is checked, so any earlier report such as the initial "Old" does not matter.
        view.viewBinding.etRvItemManageApkDesc.setText("New")
        assertEquals("New", typed.last())
    }
}
