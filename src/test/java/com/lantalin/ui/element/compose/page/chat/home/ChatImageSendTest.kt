/*
 * Drives the chat's picture path from end to end and checks each step. A tap on "图片" starts a
 * picker for a result, and the test answers it with a file Uri. It then waits for a node tagged
 * chat_image, reads the backend's upload store and the peer's message history, and checks that the
 * chat draws the sent picture. A tap on that node must then start the full-screen viewer, which is
 * built and checked before both activities are torn down.
 */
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
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherChildFrag
import im.ImMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** CHAT-HOME image: a picked image is uploaded, sent to the peer once the upload is done, and shown in the chat; a tap opens it full screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatImageSendTest : AppTest() {

    @Test
    fun aPickedImageIsUploadedSentAndShown() {
        val chat = ChatScreen()
        val file = photo("photo.png", 0x44BB22)
        // The upload key is built from this MD5, so the assertions below can find the stored file
        // as "im/image/<md5>.png".
        val md5 = FileUtils.getFileMD5ToString(file)

        chat.click("图片")
        val activity = shadowOf(chat.controller.get())
        // The click has already queued the picker request, so reading it here picks up exactly
        // that request.
        val pick = activity.nextStartedActivityForResult
        // The result must answer the same intent that was started, or the activity's result
        // handler would not match it.
        activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The 30-second wait covers the upload and the send, since the node appears only once the
        // message exists in the chat.
        val shown = chat.awaitNode(30_000) { it.config.getOrNull(SemanticsProperties.TestTag) == "chat_image" }

        assertNotNull(backend.uploads.file("im/image/$md5.png"))
        val history = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
        // parseImage yields null for messages that are not pictures, so single() also checks that
        // exactly one picture was sent among the peer's history.
        val image = history.mapNotNull { ImMessageCodec.parseImage(it.content.text) }.single()
        // For an MD5 of abc, the expected triple is "/im/image/abc.png", "30x20", and the CDN host
        // followed by "im/image/abc.png", so the stored path carries a leading slash and the URL
        // does not.
        assertEquals(listOf("/im/image/$md5.png", "30x20", backend.cdn.host + "im/image/$md5.png"), listOf(image.path, "${image.width}x${image.height}", image.url))
        // The chat draws it from its CDN address.
        awaitUntil("the picture drawn in the chat") { chat.controller.get().window.decorView.glidePictures().any { isPicture(it, 0x44BB22) } }

        // IMAGE-VIEW: a tap on the sent image shows it full screen.
        shown.config[SemanticsActions.OnClick].action!!.invoke()
        // The tap may queue other intents first, so intents are drawn until one carries
        // "mavericks:arg"; first() throws if the queue runs dry before that.
        val viewer = Robolectric.buildActivity(FragmentHostActivity::class.java, generateSequence { chat.nextStarted() }.first { it.hasExtra("mavericks:arg") }).setup()
        assertTrue(viewer.get().supportFragmentManager.findFragmentById(android.R.id.content) is ImageWatcherChildFrag)
        // The viewer must draw the same URL the message carries, with the value given to photo, so
        // a picture from any other source would fail here.
        awaitUntil("the picture drawn full screen") { viewer.get().findViewById<android.view.View>(R.id.pvImageWatcher).showsPicture(image.url, 0x44BB22) }
        // The viewer is torn down before the chat so that neither activity outlives the test.
        viewer.pause().stop().destroy()
        chat.close()
    }
}
