/*
 * Hosts a RecyclerView inside a real Robolectric activity and feeds five different Epoxy models
 * through one SimpleEpoxyController. It then reads each bound row's view-binding text and fires
 * the group-user row's click. `show` builds the activity and stores its controller in `host`,
 * which the @After method later walks down the lifecycle. `itemAt` finds each row by adapter
 * position. The steps must run in this order: set the models, drain the main looper, then measure
 * and lay out. View holders exist only after the layout pass.
 */
package epoxy

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.home.rank.RankItemModel
import app.manage.epoxy.ManageSwitchModel
import app.model.group.GroupUserModel
import app.rank.user.RankUserItem
import app.user.personal.PersonalUserItem
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.lantalin.data.entity.rank.user.RankUserType
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.chat.group.user.RvItemGroupUser
import com.lantalin.ui.element.traditional.page.chat.manage.rv.RvItemManageSwitch
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationInviteModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.RvItemHomeConversationInvite
import com.lantalin.ui.element.traditional.page.home.message.rank.RvItemHomeMsgRank
import com.lantalin.ui.element.traditional.page.personal.list.user.RvItemPersonalUserListUser
import message.GroupInviteRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import personallist.PersonalUserListUserModel
import java.time.Duration

/** Chat, rank and personal-list models built by an EpoxyController into a RecyclerView show their data. */
@RunWith(RobolectricTestRunner::class)
class ChatItemsTest : AppTest() {

    /**
     * Holds the activity controller made by the last `show` call. It stays null when a test never
     * calls `show`, and then the safe calls in `closeHost` do nothing.
     */
    private var host: ActivityController<Activity>? = null

    /**
     * Closes the host activity and lets the process lifecycle leave RESUMED, so the app's
     * resumed-only collectors (the profile refresh) stop before the next test's app starts.
     */
    @After
    fun closeHost() {
        // The activity reached RESUMED through `setup()`, so it has to pass through pause and stop
        // before destroy. ActivityController follows the activity lifecycle order.
        host?.pause()?.stop()?.destroy()
        // Robolectric's main looper is paused, so work posted with a delay runs only when its
        // clock moves. `idleFor` advances the clock by two seconds and runs every task due within
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Starts a new activity on each call and records its controller in `host` for teardown. It
     * then fills the whole content area with a RecyclerView whose adapter is the controller's
     * adapter.
     */
    private fun show(models: List<EpoxyModel<*>>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { host = it }.get()
        val controller = SimpleEpoxyController()
        val recyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = controller.adapter
        }
        activity.setContentView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller.setModels(models)
        // Drains the main looper so that any work `setModels` posted has run and the adapter holds
        // all five models before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // The exact 1080 by 4000 pixel size gives LinearLayoutManager a fixed space to fill. Only
        // rows that fit inside 4000 px get a view holder, so all five rows must fit for `itemAt`
        // to find them.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        recyclerView.layout(0, 0, 1080, 4000)
        return recyclerView
    }

    /**
     * `findViewHolderForAdapterPosition` returns null for a position that was not laid out, and
     * `!!` turns that into a NullPointerException. The reified cast throws ClassCastException when
     * the row at that position is a different view type.
     */
    private inline fun <reified V : View> RecyclerView.itemAt(position: Int): V =
        findViewHolderForAdapterPosition(position)!!.itemView as V

    @Test
    fun boundRowsShowTheirData() {
        // Records the userId passed to the group-user click lambda. One entry proves exactly one
        // call.
        val clicked = mutableListOf<String>()
        // Each model gets its own id. The asserts below look rows up by their place in this list,
        // 0 to 4, not by id.
        val rows = show(
            listOf(
                GroupUserModel().id(1).setInfo(SimpleUserInfo("member-7", nickname = "Member Seven")).setHasFollowed(true)
                    .setClick { model, _, _, _ -> clicked += model.info.userId },
                RankItemModel().id(2).setInfo(
                    RankUserItem(SimpleUserInfo3("ranked-3", nickname = "Ranked Three"), 3, 0L, RankUserItem.RankNumberType.LikeCount(42), RankUserType())
                ),
                HomeConversationInviteModel().id(3).setInfo(
                    GroupInviteRecord("inv-1", "g-1", "Readers", "Alice", 0, 1_700_000_000L, "join us")
                ),
                PersonalUserListUserModel().id(4).setInfo(PersonalUserItem(SimpleUserInfo("fan-9", nickname = "Fan Nine"), 5L, true, false))
                    .setTimeText("yesterday"),
                ManageSwitchModel().id(5).info(R.string.app_name).checked(true),
            )
        )

        // `performClick` on the row view itself must reach the `setClick` lambda with the bound
        // model. That lambda appends `info.userId`, giving "member-7".
        val user = rows.itemAt<RvItemGroupUser>(0)
        assertEquals("Member Seven", user.viewBinding.tvRvItemGroupUser.text.toString())
        user.performClick()
        assertEquals(listOf("member-7"), clicked)

        val rank = rows.itemAt<RvItemHomeMsgRank>(1).viewBinding
        // The rank arguments 3 and LikeCount(42) come back as the texts "3" and "42". They are
        // compared in the order sort, user name, number.
        assertEquals(listOf("3", "Ranked Three", "42"), listOf(rank.tvRvItemHomeMsgRankSort, rank.tvRvItemHomeMsgRankUser, rank.tvRvItemHomeMsgRankNumber).map { it.text.toString() })

        val invite = rows.itemAt<RvItemHomeConversationInvite>(2).viewBinding
        // The invite row shows the group name, the inviter and the remark, which are the third,
        // fourth and seventh GroupInviteRecord arguments. The id, group id, status and timestamp
        // are not checked.
        assertEquals(listOf("Readers", "Alice", "join us"), listOf(invite.tvRvItemHomeConversationInviteGroup, invite.tvRvItemHomeConversationInviteInviter, invite.tvRvItemHomeConversationInviteRemark).map { it.text.toString() })

        val fan = rows.itemAt<RvItemPersonalUserListUser>(3).viewBinding
        assertEquals(listOf("Fan Nine", "yesterday"), listOf(fan.tvRvItemPersonalUserListUser, fan.tvRvItemPersonalUserListUserTime).map { it.text.toString() })

        val switch = rows.itemAt<RvItemManageSwitch>(4)
        // The switch row was given a string resource id. The expected text is resolved through the
        // view's own context, so the test holds whatever that resource contains.
        assertEquals(switch.context.getString(R.string.app_name), switch.viewBinding.tvRvItemManageSwitch.text.toString())
    }
}
