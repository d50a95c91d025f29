package com.lantalin.ui.element.traditional.page.chat.group.files

import android.os.Looper
import android.view.View
import app.AppTest
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusArgs
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.ChatGroupFilePlusFrag
import com.lantalin.ui.element.traditional.page.chat.group.files.plus.rv.RvItemChatGroupFilePlusApkModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** GROUP-FILES add: the add page lists the apps the user liked; a row's button adds it to the group's files and the page closes. */
@RunWith(RobolectricTestRunner::class)
class GroupFilePlusTest : AppTest() {

    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aLikedAppIsAddedToTheGroupsFiles() {
        Mavericks.initialize(debugMode = false)
        val groupId = "plus-" + UUID.randomUUID()
        val apkId = backend.apks.addApp("Chess", "com.example.plus.chess")
        backend.apks.app(apkId)!!.liked = true
        FragmentHostActivity.start(ChatGroupFilePlusFrag::class.java, ChatGroupFilePlusArgs(groupId, 1))
        val controller = Robolectric.buildActivity(
            FragmentHostActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ).setup()
        try {
            val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as ChatGroupFilePlusFrag
            val list = screen.requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
            val models = { (list.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<RvItemChatGroupFilePlusApkModel>() }
            awaitUntil("the liked app listed") { models().any { it.apkInfo?.label == "Chess" } }
            val position = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is RvItemChatGroupFilePlusApkModel }
            var row: View? = null
            awaitUntil("its row laid out") {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                row = list.findViewHolderForAdapterPosition(position)?.itemView
                row != null
            }
            row!!.findViewById<View>(R.id.btnRvItemChatGroupFilePlusApk).performClick()
            awaitUntil("the page closed") { controller.get().isFinishing }
            assertEquals(listOf(apkId to 1), backend.groupFiles.of(groupId).map { it.originId to it.type })
            assertTrue(controller.get().isFinishing)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
