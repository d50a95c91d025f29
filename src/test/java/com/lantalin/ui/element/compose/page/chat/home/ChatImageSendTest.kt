package com.lantalin.ui.element.compose.page.chat.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import com.blankj.utilcode.util.FileUtils
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherChildFrag
import im.ImMessageCodec
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** CHAT-HOME image: a picked image is uploaded, sent to the peer once the upload is done, and shown in the chat; a tap opens it full screen. */
@RunWith(RobolectricTestRunner::class)
class ChatImageSendTest : AppTest() {

    @Test
    fun aPickedImageIsUploadedSentAndShown() {
        val chat = ChatScreen()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "photo.png")
        ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", file)
        val md5 = FileUtils.getFileMD5ToString(file)

        chat.click("图片")
        val activity = shadowOf(chat.controller.get())
        val pick = activity.nextStartedActivityForResult
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val shown = chat.awaitNode(30_000) { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_image" }

        assertNotNull(backend.uploads.file("im/image/$md5.png"))
        val history = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
        val image = history.mapNotNull { ImMessageCodec.parseImage(it.content.text) }.single()
        assertEquals(listOf("/im/image/$md5.png", "30x20"), listOf(image.path, "${image.width}x${image.height}"))

        // IMAGE-VIEW: a tap on the sent image shows it full screen.
        shown.config[SemanticsActions.OnClick].action!!.invoke()
        val viewer = Robolectric.buildActivity(FragmentHostActivity::class.java, generateSequence { chat.nextStarted() }.first { it.hasExtra("mavericks:arg") }).setup()
        assertTrue(viewer.get().supportFragmentManager.findFragmentById(android.R.id.content) is ImageWatcherChildFrag)
        viewer.pause().stop().destroy()
        chat.close()
    }
}
