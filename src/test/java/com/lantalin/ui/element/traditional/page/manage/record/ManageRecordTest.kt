/*
 * Robolectric tests of the records page reached from the launcher. Each test seeds the test
 * backend, the download repository or the local app database, opens the page, then polls its child
 * pages' models and rows until the expected state shows. openRecords starts HomeActivity, taps the
 * store tab and the records button, then builds FragmentHostActivity from the intent that click
 * started. Every controller is kept in opened, so closeAll can destroy them newest first.
 * installed writes an APK file, registers the package with the shadow package manager and stores
 * its LocalAppInfo through LocalAppDao.
 */
package com.lantalin.ui.element.traditional.page.manage.record

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.AppTest
import app.apk.remote2.ApkRemoteApi
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.manage.record.rv.ManageRecordUpdateModel
import com.lantalin.ui.element.traditional.page.manage.record.rv.RecordCompleteModel
import com.lantalin.ui.element.traditional.page.upload.list.ApkUloadListFrag
import db.dao.DownloadDao
import db.dao.LocalAppDao
import download.DownloadStatus
import domain.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localapp.LocalAppInfo
import model.DownloadFile
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import uploadlist.BranoLioModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random

/** The records page from the launcher's store tab: downloads paused and resumed, an upload paused, an update requested. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManageRecordTest : AppTest() {

    /**
     * Controllers in creation order; closeAll walks them reversed, so the host activity goes
     * before the launcher.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun mountStorage() {
        // Runs before each test, so any code under test that checks external storage sees it as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /** Launcher → store tab → records button → the records page in its host. */
    private fun openRecords(): ManageRecordFragment {
        // The controller joins opened right after setup, so closeAll destroys it whatever happens
        // later.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(1).performClick()
        home.get().findViewById<View>(R.id.btnHomeStoreRecord).performClick()
        // nextStartedActivity takes the intent the records button started off the shadow
        // application's queue.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Building the host from that same intent gives it the extras the records button put
        // there.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().also { opened += it }
        return host.get().supportFragmentManager.fragments.filterIsInstance<ManageRecordFragment>().single()
    }

    /**
     * reversed works on a copy, so opened is left unchanged.
     */
    private fun closeAll() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Returns the first non-null value of get, running the main looper before each try; after 20 s
     * of wall-clock time it fails with "no" plus what.
     */
    private fun <T> awaitValue(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no $what" }
            Thread.sleep(20)
        }
    }

    /** The models of the records page's page [page]. */
    private fun ManageRecordFragment.models(page: Class<out Fragment>): List<EpoxyModel<*>> {
        // Every records page keeps its list under the shared rvCommon id. A page not created yet
        // gives null and so an empty list, which lets callers keep polling.
        val list = childFragmentManager.fragments.filter { page.isInstance(it) }.singleOrNull()?.view?.findViewById<EpoxyRecyclerView>(R.id.rvCommon)
        return (list?.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty()
    }

    /** The row of [page]'s list at [position], as the list lays it out. */
    private fun ManageRecordFragment.row(page: Class<out Fragment>, position: Int = 0): View {
        // Unlike models, single throws if the page is not created. The list is re-laid out on each
        // call so the holder reflects the latest bind.
        val list = childFragmentManager.fragments.single { page.isInstance(it) }.requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * size defaults to 1000 random bytes; the info records the file's real length and path.
     */
    private fun installed(pkgName: String, versionCode: Long, size: Int = 1000) {
        val apk = File(RuntimeEnvironment.getApplication().filesDir, "$pkgName.apk").apply { writeBytes(Random.nextBytes(size)) }
        // The hash "sha-$pkgName" is the value the upload test passes to knowApk and
        // checkBranoLio.
        val info = LocalAppInfo(pkgName, "Game $pkgName", 0, 0, versionCode, "1.$versionCode", false, true, "", "sha-$pkgName", apk.length(), apk.path, 0, "", true, false)
        // Installed too, so that the start's scan of the installed apps keeps it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = pkgName; longVersionCode = versionCode; versionName = "1.$versionCode"; applicationInfo = ApplicationInfo().apply { packageName = pkgName; sourceDir = apk.path }
        })
        // The DAO call runs on the IO dispatcher while the test thread blocks until it returns.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<LocalAppDao>().replaceApps(listOf(pkgName), listOf(info)) }
    }

    @Test
    fun theRecordsPageShowsADownloadThatPausesAndResumes() {
        // A zip with one classes.dex entry of 600,000 bytes from Random(3), so the same bytes are
        // served on every run.
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(Random(3).nextBytes(600_000)) }
        }.toByteArray()
        backend.downloads.put("rec.apk", bytes, 150)
        GlobalContext.get().get<DownloadRepository>().createDownload(
            "id-rec", "Recorded", "", "com.rec", 1, "1.0", listOf(DownloadFile(backend.downloads.url("rec.apk"), bytes.size.toLong()))
        )
        val page = openRecords()
        // Null while the download page has no record row or more than one.
        fun row(): RecordCompleteModel? = page.models(ManageRecordDloadFrag::class.java).filterIsInstance<RecordCompleteModel>().singleOrNull()
        fun button() = page.row(ManageRecordDloadFrag::class.java).findViewById<TextView>(R.id.btnRvItemManageRecordCompleteBtn)

        // The button reads Pause while the download runs, then Resume after one tap and Done once
        // it finishes; each wait re-lays out the row before reading it.
        awaitValue("a running download") { row()?.takeIf { button().text == "Pause" } }
        assertEquals("Recorded", page.row(ManageRecordDloadFrag::class.java).findViewById<TextView>(R.id.tvRvItemManageRecordCompleteName).text)
        button().performClick()
        awaitValue("a paused download") { row()?.takeIf { button().text == "Resume" } }
        button().performClick()
        awaitValue("a finished download") { row()?.takeIf { button().text == "Done" } }
        closeAll()
    }

    @Test
    fun theUploadTabPausesARunningUpload() {
        // 2 * 1024 * 1024 + 1 is 2,097,153 bytes, one byte over 2 MiB.
        installed("com.rec.up", 7, 2 * 1024 * 1024 + 1)
        backend.records.knowApk("sha-com.rec.up", "com.rec.up")
        val page = openRecords()
        // The upload tab's page exists only after this tap, so the wait below polls for its single
        // app row.
        page.requireView().findViewById<View>(R.id.btnManageRecordTabUpload).performClick()
        awaitValue("the local app") { page.models(ApkUloadListFrag::class.java).filterIsInstance<BranoLioModel>().singleOrNull() }

        // Holding is paired with the release in finally, so the backend is released even when a
        // wait times out.
        backend.uploads.holdUploads()
        try {
            // The upload is started through ApkRemoteApi with the installed app's package, version
            // 7 and hash, and an empty SessionSelector.
            runBlocking { GlobalContext.get().get<ApkRemoteApi>().checkBranoLio("com.rec.up", 7, "sha-com.rec.up", null, object : SessionSelector() {}) }
            awaitValue("a running upload") {
                page.models(ApkUloadListFrag::class.java).filterIsInstance<BranoLioModel>().singleOrNull()?.takeIf { it.showStatus is apkstatus.ApkBtnStatus.Uload.Working }
            }
            // The row's progress button is tapped only once the model reports Uload.Working.
            page.row(ApkUloadListFrag::class.java).findViewById<View>(R.id.btnRvItemBranoLioProgress).performClick()
        } finally {
            backend.uploads.releaseUploads()
        }
        // The Paused status is checked after the release, so the upload is not held back while the
        // pause is being shown.
        awaitValue("a paused upload") {
            page.models(ApkUloadListFrag::class.java).filterIsInstance<BranoLioModel>().singleOrNull()?.takeIf { it.showStatus is apkstatus.ApkBtnStatus.Uload.Paused }
        }
        closeAll()
    }

    @Test
    fun theUpdateTabCountsAnUpdateWhoseRequestJoinsTheDownloads() {
        // Version 7 is installed and the server offers version 9, so exactly one update exists.
        installed("com.rec.old", 7)
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(Random(4).nextBytes(600_000)) }
        }.toByteArray()
        backend.downloads.put("old9.apk", bytes, 150)
        backend.downloads.put("old7.apk", ByteArray(100))
        val apkId = backend.apks.addApp("Old Game", "com.rec.old", 9, "1.9", listOf(backend.downloads.url("old9.apk")))
        // The icon is a picture of colour 0x5588CC; the later check looks for that picture at this
        // CDN address.
        backend.cdn.put("icons/old.png", photo("old.png", 0x5588CC).readBytes())
        backend.apks.app(apkId)!!.icon = backend.cdn.address("icons/old.png")
        // The old version's download record.
        GlobalContext.get().get<DownloadRepository>().createDownload(
            apkId, "Old Game", "", "com.rec.old", 7, "1.7", listOf(DownloadFile(backend.downloads.url("old7.apk"), 100))
        )
        val page = openRecords()
        val badge = page.requireView().findViewById<TextView>(R.id.tvManageRecordUpdateCount)
        // The badge must be visible and read "1", the one update.
        awaitValue("the update badge") { badge.text.takeIf { badge.visibility == View.VISIBLE && it == "1" } }

        page.requireView().findViewById<View>(R.id.btnManageRecordTabUpdate).performClick()
        val update = awaitValue("the update row") { page.models(ManageRecordUpdateFrag::class.java).filterIsInstance<ManageRecordUpdateModel>().singleOrNull() }
        // The row carries the server's version, 9, not the installed 7.
        assertEquals(9L, update.info.apkInfo.versionCode)
        fun button() = page.row(ManageRecordUpdateFrag::class.java).findViewById<TextView>(R.id.btnRvItemManageRecordUpdateBtn)
        // While the server readies the update, the Downloads tab shows its record with the app's icon.
        val receive = backend.route("GET", "/v4/game/downloadReceive") { backend.ok(mapOf("code" to 0, "progress" to 0)) }!!
        // Tapping the update button while downloadReceive is stubbed to answer code 0 with
        // progress 0.
        button().performClick()
        page.requireView().findViewById<View>(R.id.btnManageRecordTabDownload).performClick()
        awaitValue("the update's record with its icon") {
            // The index of the version 9 record picks the row to lay out; the wait ends once its
            // icon shows the CDN picture.
            page.models(ManageRecordDloadFrag::class.java).indexOfFirst { (it as? RecordCompleteModel)?.status?.info?.versionCode == 9L }.takeIf { it >= 0 }
                ?.let { page.row(ManageRecordDloadFrag::class.java, it).findViewById<View>(R.id.ivRvItemManageRecordCompleteIcon) }?.takeIf { it.showsPicture(backend.cdn.address("icons/old.png"), 0x5588CC) }
        }
        // The value route returned when the stub was set is handed back to route, replacing the
        // stub before the update goes on.
        backend.route("GET", "/v4/game/downloadReceive", receive)
        page.requireView().findViewById<View>(R.id.btnManageRecordTabUpdate).performClick()

        // The update downloads: Pause pauses its task, a second tap resumes it.
        fun tasks() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<DownloadDao>().getTasksByPkg("com.rec.old") }
        // The update's button goes to Pause once its download runs, and to Resume after one tap.
        awaitValue("the update's download") { button().takeIf { it.text == "Pause" } }
        button().performClick()
        awaitValue("a paused update") { button().takeIf { it.text == "Resume" } }
        // Exactly one task exists for the package after the pause, and it is Paused.
        assertEquals(listOf(DownloadStatus.Paused), tasks().map { it.status })
        button().performClick()
        // After the second tap the single task counts as resumed when it is downloading or already
        // completed.
        awaitValue("a resumed update") { tasks().single().status.takeIf { it == DownloadStatus.Downloading || it.isCompleted } }

        // The Downloads tab holds the new version's record alone.
        page.requireView().findViewById<View>(R.id.btnManageRecordTabDownload).performClick()
        val records = awaitValue("the update's download record") {
            page.models(ManageRecordDloadFrag::class.java).filterIsInstance<RecordCompleteModel>().filter { it.status.info.pkgName == "com.rec.old" }.takeIf { it.isNotEmpty() }
        }
        // Only version 9 stays among the package's records; the seeded version 7 record no longer
        // shows.
        assertEquals(listOf(9L), records.map { it.status.info.versionCode })
        closeAll()
    }
}
