package com.lantalin.ui.element.compose.page.chat.home

import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import db.dao.LocalAppDao
import im.ImMessageCodec
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * CHAT-SEND-APK: in a private chat the user picks an installed app; its upload shows as a row with
 * its progress, and once it is done the peer gets the local-app message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSendApkTest : AppTest() {

    @Test
    fun aPickedLocalAppIsUploadedAndSentToThePeer() {
        val pkg = "com.chat.sent"
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "$pkg.apk").apply { writeBytes(Random.nextBytes(3000)) }
        val info = LocalAppInfo(pkg, "Sent Game", 0, 0, 7, "1.7", false, true, "", "sha-$pkg", apk.length(), apk.path, 0, "", true, false)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf(pkg), listOf(info)) }
        val chat = ChatScreen()

        chat.click("应用")
        awaitUntil("the app list") { ShadowAlertDialog.getLatestAlertDialog() != null }
        backend.uploads.holdUploads()
        try {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            chat.awaitNode { with(chat) { it.text() }?.let { t -> t.startsWith("Sent Game ") && t.endsWith("%") } == true }
        } finally {
            backend.uploads.releaseUploads()
        }
        fun sent() = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
            .mapNotNull { m -> m.content.text?.takeIf { "local_apk" in it }?.let(ImMessageCodec::parseLocalApk) }
        awaitUntil("the local app sent") { sent().isNotEmpty() }
        assertEquals(listOf("Sent Game", "1.7", "/apk/$pkg/7.apk"), sent().single().let { listOf(it.title, it.versionName, it.urls.single().url) })
        assertArrayEquals(apk.readBytes(), backend.uploads.file("apk/$pkg/7.apk"))
        chat.close()
    }
}
