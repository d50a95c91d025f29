/*
 * Opens a chat through the ChatScreen helper from AppTest and creates an album through
 * AlbumRepository. It then picks that album, and an app added to the backend, from the dialogs the
 * panel cells open. Each send is confirmed by polling the peer's message history. Dialogs are
 * detected by the latest ShadowAlertDialog changing, so the steps must run in this order.
 */
package com.lantalin.ui.element.compose.page.chat.home

import app.AppTest
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import contract.AlbumRepository
import contract.ApkSource
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** CHAT-HOME's album and app cells (a class of its own: one chat screen per class). */
@RunWith(RobolectricTestRunner::class)
class ChatAlbumShareTest : AppTest() {

    /** The more panel's album and app cells list the store's albums and apps; each picked one reaches the peer as its card. */
    @Test
    fun aPickedAlbumAndAppReachThePeer() = with(ChatScreen()) {
        // The album is created before its cell is clicked, so the list shown includes it.
        runBlocking { GlobalContext.get().get<AlbumRepository>().postCreateOrUpdateAlbum(null, "Panel Album", "", null, listOf(ApkSource.Remote("apk-1"))).single() }
        click("合集")
        awaitUntil("the album list") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Picks the first entry listed, expected to be Panel Album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        awaitUntil("the album at the peer") {
            // Reads the session from the peer's side, oldest first and up to 20 messages, looking
            // for one that mentions the album title.
            peer.authorized().message().listMessages(sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list.any { it.content.text?.contains("Panel Album") == true }
        }
        backend.apks.addApp("Panel App", "com.example.panel", versionName = "2.5")
        // The album dialog is remembered so that the app dialog can be recognised as a new latest
        // dialog.
        val albumDialog = ShadowAlertDialog.getLatestAlertDialog()
        click("分享应用")
        awaitUntil("the app list") { ShadowAlertDialog.getLatestAlertDialog() !== albumDialog }
        val apps = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // The app is picked by the position of its label. indexOfFirst yields -1 when the label is
        // absent, and clickOnItem then fails.
        apps.clickOnItem(apps.items.indexOfFirst { it == "Panel App" })
        // The app card's text must carry apk_share, the package name, and the version name 2.5
        // given to addApp.
        awaitUntil("the app card at the peer") {
            peer.authorized().message().listMessages(sessionId, MessageListReq(QueryDirection.OLDEST, null, 20)).data.list
                .any { it.content.text?.let { t -> "apk_share" in t && "com.example.panel" in t && "2.5" in t } == true }
        }
        close()
    }
}
