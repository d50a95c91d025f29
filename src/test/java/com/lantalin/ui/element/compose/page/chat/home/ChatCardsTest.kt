/*
 * Has the peer send four custom messages: a post with an attached app, an album, a shared app, and
 * a local app. It then taps five card texts and checks the Mavericks argument of each started
 * activity. Tapping the local app card must instead open the download records and create a
 * download group in DownloadDao. The test polls for that group on the IO dispatcher until it
 * appears or 10 s pass.
 */
package com.lantalin.ui.element.compose.page.chat.home

import android.os.Environment
import android.os.Looper
import android.os.Parcelable
import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentCustom
import com.dreamtee.csdk.utils.JSONUtils
import com.lantalin.lib.im.entity.ImAlbumInfo
import com.lantalin.lib.im.entity.ImApkShareInfo
import com.lantalin.lib.im.entity.ImLocalApkInfo
import com.lantalin.lib.im.entity.ImPostsInfo
import com.lantalin.lib.im.entity.ImSimpleApkInfo
import com.lantalin.lib.im.entity.ImSimpleUser
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import com.lantalin.ui.holder.impl.manage.record.ManageRecordArgs
import db.dao.DownloadDao
import download.model.ApkUrlInfo
import im.ImCustomMessageFactory
import im.ImMessageCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** CHAT-CARDS: a tapped album opens the album, a tapped post opens the post, its app and a shared app open the app's page, a sent local app starts downloading. */
@RunWith(RobolectricTestRunner::class)
class ChatCardsTest : AppTest() {

    /**
     * Returns the Parcelable under mavericks:arg in the next started activity's intent; the result
     * is null if nothing started or no argument was attached.
     */
    private fun ChatScreen.opened(): Parcelable? = nextStarted()?.getParcelableExtra<Parcelable>("mavericks:arg")

    @Test
    fun tappedCardsOpenTheirPagesOrDownload() {
        // External storage is reported as mounted for the download that the local app card starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val chat = ChatScreen()
        // The peer is the author on every card.
        val author = ImSimpleUser(chat.peerId, null, "Peer")
        chat.peerSends(MessageContentCustom(ImCustomMessageFactory.createPosts(
            ImPostsInfo("post-1", author, "A post", null, null, false, ImSimpleApkInfo("apk-9", "Game X", null), null))))
        chat.peerSends(MessageContentCustom(ImMessageCodec.buildAlbumContent(ImAlbumInfo("album-3", author, "Shared Album", "", listOf(), 2))))
        chat.peerSends(MessageContentCustom(ImCustomMessageFactory.createApkShare(ImApkShareInfo("apk-7", "Shared App", null, "com.shared", "1.0"))))
        // Only the download record created from this info is checked, not any transfer from the
        // URL.
        val local = ImLocalApkInfo("Local App", "", "com.local.app", "2.0", 1234, "sha", listOf(ApkUrlInfo("http://127.0.0.1:1/base.apk", "base.apk", "apk")))
        // The local app card is built by hand: ImLocalApkInfo is serialized to JSON and msg_type
        // is set to local_apk.
        chat.peerSends(MessageContentCustom(JSONObject(JSONUtils.toJSONString(local)).put("msg_type", "local_apk").toString()))

        chat.click("Shared Album")
        assertEquals("album-3", (chat.opened() as AlbumDetailArgs).albumId)
        chat.click("A post")
        assertEquals("post-1", (chat.opened() as GaltaFenArgs).id)
        // The post card's app name is a separate tap target, opening the app page with the post's
        // app id apk-9.
        chat.click("Game X")
        assertEquals("apk-9", (chat.opened() as ApkDetailArgs).apkId)
        chat.click("Shared App")
        assertEquals("apk-7", (chat.opened() as ApkDetailArgs).apkId)

        chat.click("Local App")
        // Compared by equality with ManageRecordArgs.Dload, so the local card must open the
        // download-records page.
        assertEquals(ManageRecordArgs.Dload, chat.opened())
        val deadline = System.currentTimeMillis() + 10_000
        val dao = GlobalContext.get().get<DownloadDao>()
        // The group is written asynchronously. Each round idles the main looper and queries again
        // off the main thread, for up to 10 s.
        while (runBlocking(Dispatchers.IO) { dao.getGroup("com.local.app") } == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The group's label must equal the card's app name.
        assertTrue(runBlocking(Dispatchers.IO) { dao.getGroup("com.local.app") }?.info?.label == "Local App")
        chat.close()
    }
}
