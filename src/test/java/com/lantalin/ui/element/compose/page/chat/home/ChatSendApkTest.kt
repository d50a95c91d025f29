/*
 * Sends an installed app through the chat and checks the upload, the message and the peer's
 * download. The app is set up in both the package manager and the local-app DAO, and it is then
 * picked from the chat's dialog. While the backend holds uploads, the test watches the progress
 * row and uses its icon to pause and resume the upload through ApkRemoteApi's status flow. After
 * the uploads are released, it checks the local_apk message and the stored bytes. The message is
 * then sent back from the peer, and a tap on its card must download the same bytes.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppTest
import app.apk.remote2.ApkRemoteApi
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import db.dao.DownloadDao
import db.dao.LocalAppDao
import im.ImMessageCodec
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowEnvironment
import upload.UploadStatus

/**
 * CHAT-SEND-APK: in a private chat the user picks an installed app; its upload shows as a row with
 * its progress, whose icon pauses and resumes it, and once it is done the peer gets the local-app message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSendApkTest : AppTest() {

    @Test
    fun aPickedLocalAppIsUploadedAndSentToThePeer() {
        val pkg = "com.chat.sent"
        // Random content makes the later byte comparisons prove that this very file went up and
        // came back.
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "$pkg.apk").apply { writeBytes(Random.nextBytes(3000)) }
        val info = LocalAppInfo(pkg, "Sent Game", 0, 0, 7, "1.7", false, true, "", "sha-$pkg", apk.length(), apk.path, 0, "", true, false)
        // Installed too, so that the start's scan of the installed apps keeps it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            // The version code 7 and name "1.7" match the LocalAppInfo, so the app that is scanned
            // and the app that is stored agree.
            packageName = pkg; longVersionCode = 7; versionName = "1.7"; applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path }
        })
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf(pkg), listOf(info)) }
        val chat = ChatScreen()

        chat.click("应用")
        awaitUntil("the app list") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Holding the uploads keeps the transfer unfinished, so the progress row and the pause and
        // resume states can be seen.
        backend.uploads.holdUploads()
        // The finally block releases the uploads even when a check fails, so the backend is not
        // left holding them.
        try {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            // The row reads like "Sent Game 42%": the title, a space, and a percentage at the end.
            chat.awaitNode { with(chat) { it.text() }?.let { t -> t.startsWith("Sent Game ") && t.endsWith("%") } == true }
            // The row's icon pauses the running upload, then resumes it.
            val api = GlobalContext.get().get<ApkRemoteApi>()
            // The match is on a content description that is exactly that one label, as the icon
            // has no text.
            fun tap(label: String) = chat.awaitNode { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(label) }.config[SemanticsActions.OnClick].action!!.invoke()
            // Takes the first status the flow emits for this package, and single() expects exactly
            // one entry.
            fun status() = runBlocking { api.queryApkStatuses(listOf(pkg)).first() }.single().status
            awaitUntil("the upload running") { status() == UploadStatus.Processing }
            tap("Pause")
            awaitUntil("the upload paused") { status() == UploadStatus.Paused }
            tap("Resume")
            awaitUntil("the upload resumed") { status() == UploadStatus.Processing }
        } finally {
            // Once released, the upload can finish and the message to the peer can be sent.
            backend.uploads.releaseUploads()
        }
        // Only message texts that contain "local_apk" are kept, and the parse below drops any that
        // do not decode.
        fun texts() = chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
            .mapNotNull { m -> m.content.text?.takeIf { "local_apk" in it } }
        fun sent() = texts().mapNotNull(ImMessageCodec::parseLocalApk)
        awaitUntil("the local app sent") { sent().isNotEmpty() }
        // The upload key follows apk/<package>/<version code>.apk, so here it is
        // "apk/com.chat.sent/7.apk" behind the CDN host.
        assertEquals(listOf("Sent Game", "1.7", backend.cdn.host + "apk/$pkg/7.apk"), sent().single().let { listOf(it.title, it.versionName, it.urls.single().url) })
        assertArrayEquals(apk.readBytes(), backend.uploads.file("apk/$pkg/7.apk"))

        // The peer's card of that message downloads the whole file (the peer's app is this one here: the message comes back to it).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The peer sends back the same custom content, so the app receives a card just like the
        // one it sent.
        chat.peerSends(MessageContentCustom(texts().single()))
        // Two nodes read "Sent Game": one is the row for the sent message and the other is the
        // peer's card.
        awaitUntil("the peer's card") { chat.nodes().count { with(chat) { it.text() } == "Sent Game" } == 2 }
        // click taps the first node in tree order that reads "Sent Game" and has a click action.
        chat.click("Sent Game")
        val dao = GlobalContext.get().get<DownloadDao>()
        // The 30-second wait ends only when the single download task's file exists and its bytes
        // equal the APK.
        awaitUntil("the whole file downloaded", 30_000) {
            runBlocking(Dispatchers.IO) { dao.getTasksByPkg(pkg) }.singleOrNull()?.let { File(it.downloadPath) }?.takeIf { it.exists() }?.readBytes()?.contentEquals(apk.readBytes()) == true
        }
        chat.close()
    }
}
