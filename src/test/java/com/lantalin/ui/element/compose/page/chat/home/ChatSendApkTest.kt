package com.lantalin.ui.element.compose.page.chat.home

import android.os.Looper
import app.AppTest
import app.apk.remote2.ApkRemoteApi
import db.dao.LocalAppDao
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import upload.UploadStatus

/** CHAT-SEND-APK: in a private chat the user picks an installed app, and its upload runs to the CDN. */
@RunWith(RobolectricTestRunner::class)
class ChatSendApkTest : AppTest() {

    @Test
    fun aPickedLocalAppIsUploaded() {
        val pkg = "com.chat.sent"
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "$pkg.apk").apply { writeBytes(Random.nextBytes(3000)) }
        val info = LocalAppInfo(pkg, "Sent Game", 0, 0, 7, "1.7", false, true, "", "sha-$pkg", apk.length(), apk.path, 0, "", true, false)
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf(pkg), listOf(info)) }
        val chat = ChatScreen()

        chat.click("应用")
        val deadline = System.currentTimeMillis() + 20_000
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val api = GlobalContext.get().get<ApkRemoteApi>()
        while (runBlocking { api.queryApkStatuses(listOf(pkg)).first() }.singleOrNull()?.status != UploadStatus.Done &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertArrayEquals(apk.readBytes(), backend.uploads.file("apk/$pkg/7.apk"))
        chat.close()
    }
}
