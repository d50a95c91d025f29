/*
 * Robolectric tests of the app detail page, opened through ApkDetailRouter against `backend`.
 * open() routes, takes the recorded intent and builds the host activity. page() returns the
 * ApkDetailFragment's root view, and texts() and button() read only that root's direct children.
 * Every wait goes through await, which drains the main looper until a condition holds or 10
 * seconds pass. The tests cover liking, reserving and version reports, reporting the app, sharing
 * it into a chat, an unknown id, and downloading followed by opening the installer.
 */
package com.lantalin.ui.element.traditional.page.detail.apk

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.dreamtee.csdk.internal.v2.domain.enums.QueryDirection
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageListReq
import com.lantalin.ui.element.compose.page.chat.home.ChatScreen
import com.lantalin.lib.installer.InstallActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import router.ApkDetailRouter

/** APK-DETAIL: the app's page as its router opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ApkDetailTest : AppTest() {

    /**
     * Runs before each test: Mavericks is initialized for the page's view models, and Robolectric
     * reports external storage as mounted.
     */
    @Before
    fun start() {
        Mavericks.initialize(debugMode = false)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /**
     * Unlike awaitUntil in the album tests, the deadline is checked before the looper is drained,
     * so a condition that turns true during the last drain is only seen on the next round, which
     * fails first if the deadline has passed.
     */
    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(apkId: String): ActivityController<FragmentHostActivity> {
        // Opens the page with "Listed name" as the name given to the router.
        // anAppTheServerDoesNotKnowShowsTheError shows that this name stays on the page when the
        // server finds nothing.
        ApkDetailRouter.toApkDetail(apkId, "Listed name", null, "test")
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
    }

    /**
     * single() fails if the host holds no ApkDetailFragment, or more than one.
     */
    private fun ActivityController<FragmentHostActivity>.page(): ViewGroup =
        get().supportFragmentManager.fragments.single { it is ApkDetailFragment }.requireView() as ViewGroup

    /**
     * Casts every direct child to TextView, so it assumes the root holds only TextViews or
     * subclasses such as Button.
     */
    private fun ViewGroup.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    /**
     * Looks only at direct Button children and requires exactly one whose label equals the text.
     */
    private fun ViewGroup.button(text: String) = (0 until childCount).map { getChildAt(it) }.filterIsInstance<Button>().single { it.text == text }

    @Test
    fun thePageShowsTheAppAndLikesReservesAndReportsIt() {
        val me = "detail-${System.nanoTime()}".also { backend.users.add(it, "Detail fan") }
        signInAs(me)
        // The app gets version code 7 and version name "7.1". The report below checks the 7 and
        // the page shows the "7.1".
        val apkId = backend.apks.addApp("Detail Game", "com.example.detail", 7, "7.1")
        // The like and reserve records exist before the page opens, so the first load must already
        // show them as set.
        backend.users.addRecord(me, "like", apkId, "Detail Game", "")
        backend.users.addRecord(me, "reserve", apkId, "Detail Game", "")
        // The settings map is written under its own monitor, the same lock this test uses for
        // every read of a backend collection.
        synchronized(backend.apkPages.ownerSettings) { backend.apkPages.ownerSettings[apkId] = mapOf("description" to "A game of details") }
        val controller = open(apkId)
        val page = controller.page()
        // Liked and reserved before: the page opens showing it, with the description its uploader wrote.
        await("the app's info") { page.texts().containsAll(listOf("Detail Game", "7.1", "A game of details", "Liked", "Reserved")) }
        // Not installed and not downloaded: the button offers the download.
        await("the download button") { page.texts().contains("Download") }

        // Tapping "Liked" undoes the like: the label turns back to "Like" and the server record
        // disappears.
        page.button("Liked").performClick()
        await("like taken back") { page.texts().contains("Like") }
        assertFalse(backend.users.hasRecord(me, "like", apkId))

        page.button("Reserved").performClick()
        await("reserve taken back") { page.texts().contains("Reserve") }
        assertFalse(backend.users.hasRecord(me, "reserve", apkId))
        // The toggle is also checked in the other direction: a second tap reserves again and the
        // record returns.
        page.button("Reserve").performClick()
        await("reserved") { page.texts().contains("Reserved") }
        assertTrue(backend.users.hasRecord(me, "reserve", apkId))

        // Not installed here: the report gives the listed version against none.
        page.button("Wrong version").performClick()
        // The report arrives asynchronously, so the test first waits for the list to be non-empty
        // and then requires exactly one report.
        await("the report") { synchronized(backend.apkPages.versionReports) { backend.apkPages.versionReports.isNotEmpty() } }
        val report = synchronized(backend.apkPages.versionReports) { backend.apkPages.versionReports.single() }
        assertEquals(apkId, report["apkId"])
        // The values compare as Double: the server's version code 7 reads back as 7.0, and the
        // missing local install reads back as 0.0.
        assertEquals(7.0, report["serverVersionCode"])
        assertEquals(0.0, report["apkVersionCode"])
        controller.pause().stop().destroy()
    }

    @Test
    fun theAppIsReportedFromItsPage() {
        val apkId = backend.apks.addApp("Bad Game", "com.example.bad", 1, "1.0")
        val controller = open(apkId)
        // "Report" opens a separate report screen, which is built from the next recorded start.
        controller.page().button("Report").performClick()
        val report = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val view = report.get().supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()
        // Ticks the first reason checkbox, so the form has at least one reason when it is
        // submitted.
        view.findViewById<LinearLayout>(R.id.llReportReasons).children.filterIsInstance<CheckBox>().first().isChecked = true
        view.findViewById<TextView>(R.id.btnReportSubmit).performClick()
        awaitUntil("the report on the server") {
            // The tip-off counts only if its id is this app and its type is 4.0.
            synchronized(backend.storeAndCommon.tipOffs) { backend.storeAndCommon.tipOffs.any { it["id"] == apkId && it["type"] == 4.0 } }
        }
        report.pause().stop().destroy()
        controller.pause().stop().destroy()
    }

    /** SHARE: the page's Share shows the app's share text (its name and short link); a chat picked there gets the app. */
    @Test
    fun theAppIsSharedAsItsLinkIntoAChat() {
        val chat = ChatScreen()
        val apkId = backend.apks.addApp("Shared Game", "com.example.shared")
        val controller = open(apkId)
        controller.page().button("Share").performClick()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        await("the share text") { content.descendants.filterIsInstance<TextView>().any { it.text.toString() == "Shared Game http://${backend.host}/s/1/$apkId" } }
        // Picks the chat named "Peer" straight from the share dialog's chat buttons, without
        // opening a "more" list.
        content.descendants.filterIsInstance<RvItemShareDialogImBtn>()
            .single { it.findViewById<TextView>(R.id.tvRvItemShareDialogImBtnName).text.toString() == "Peer" }.performClick()
        await("the app in the chat") {
            chat.peer.authorized().message().listMessages(chat.sessionId, MessageListReq(QueryDirection.OLDEST, null, 20))
                .data.list.any { it.content.text?.contains(apkId) == true }
        }
        controller.pause().stop().destroy()
        chat.close()
    }

    @Test
    fun anAppTheServerDoesNotKnowShowsTheError() {
        // The server has no app with this id.
        val controller = open("no-such-app")
        await("the error") { controller.page().texts().contains("no such game") }
        // The first direct child still shows the name given to the router, because no server data
        // replaced it.
        assertEquals("Listed name", controller.page().texts().first())
        controller.pause().stop().destroy()
    }

    /** APK-DOWNLOAD and APK-INSTALL from the app's page: Download fetches the app, then Install opens the installer. */
    @Test
    fun theDownloadButtonDownloadsTheAppThenOpensTheInstaller() {
        // The app's only download address points at the backend's download store under "page.apk".
        val apkId = backend.apks.addApp("Page Game", "com.example.page", 3, "3.0", listOf(backend.downloads.url("page.apk")))
        // Builds a small zip holding one 2000-byte zeroed "classes.dex" entry and serves it as the
        // downloaded package.
        val apk = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(ByteArray(2000)) } }
        backend.downloads.put("page.apk", apk.toByteArray())
        val controller = open(apkId)
        val page = controller.page()
        // Download is offered only once the page knows the app is neither installed nor
        // downloaded. After the fetch the same spot offers Install.
        await("the download button") { page.texts().contains("Download") }
        page.button("Download").performClick()
        await("the install button") { page.texts().contains("Install") }
        page.button("Install").performClick()
        var installer: Intent? = null
        // Polls the recorded starts, because the installer may be started after the click returns.
        await("the installer") { installer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; installer != null }
        assertEquals(InstallActivity::class.java.name, installer!!.component?.className)
        controller.pause().stop().destroy()
    }
}
