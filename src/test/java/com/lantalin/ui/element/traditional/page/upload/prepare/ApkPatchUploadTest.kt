/*
 * Drives two upload journeys through real activities and fragments under Robolectric, then checks
 * what reached `backend`. Each screen is built from the intent the previous screen started, and
 * every ActivityController is kept in `opened` so that closeAll can tear them all down at the end.
 * awaitValue is the only wait: it drains the main looper, polls a getter and fails after 20
 * seconds, so both main-thread tasks and IO-dispatcher work can progress. uploadRow reads the
 * upload tab's Epoxy models, while uploadButton reads the same list through a laid-out view
 * holder.
 */
package com.lantalin.ui.element.traditional.page.upload.prepare

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.AppTest
import apkstatus.ApkBtnStatus
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.manage.record.ManageRecordFragment
import com.lantalin.ui.element.traditional.page.upload.list.ApkUloadListFrag
import db.dao.LocalAppDao
import filesize.SizeFormatter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import app.apk.remote.PackageLocalApi
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.security.MessageDigest
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import router.ApkDetailRouter
import uploadlist.BranoLioModel

/** APK-UPLOAD from the records page's upload tab (an installed app's file, then its info with the tip and a screenshot), and APK-PATCH from a language pack's row on the app's page. */
@RunWith(RobolectricTestRunner::class)
class ApkPatchUploadTest : AppTest() {

    /**
     * Controllers are kept in launch order, and closeAll walks them in reverse so a screen is
     * destroyed before the one that launched it.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A getter, so each use fetches the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test starts with external storage reported as mounted.
     */
    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /**
     * Each controller is taken through pause, stop and destroy, newest first.
     */
    private fun closeAll() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Returns the first non-null value of get. Before each try it runs the tasks posted to the
     * main looper, and between tries it sleeps 20 ms of real time so background threads can
     * finish. Once 20 seconds of wall time pass, check throws IllegalStateException with "no
     * <what>".
     */
    private fun <T> awaitValue(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // idle() runs only the tasks already due; it does not move the looper's clock forward.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Null while the upload list fragment, its view or its Epoxy adapter is missing, or while the
     * list holds zero or several BranoLioModel rows. singleOrNull turns every one of these cases
     * into null, so awaitValue keeps polling.
     */
    private fun uploadRow(page: ManageRecordFragment): BranoLioModel? {
        val list = page.childFragmentManager.fragments.filterIsInstance<ApkUloadListFrag>().singleOrNull()?.view?.findViewById<EpoxyRecyclerView>(R.id.rvCommon)
        return (list?.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().filterIsInstance<BranoLioModel>().singleOrNull()
    }

    /**
     * Unlike uploadRow, this uses single and requireView, so it throws at once if the list
     * fragment or its view is not there.
     */
    private fun uploadButton(page: ManageRecordFragment): TextView {
        val list = page.childFragmentManager.fragments.filterIsInstance<ApkUloadListFrag>().single().requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon)
        // The list only binds view holders after a measure and layout pass; without one,
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is taken to be the app's row, which matches the single BranoLioModel that
        // uploadRow requires.
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btnRvItemBranoLioProgress)
    }

    @Test
    fun anInstalledAppIsUploadedFromTheRecordsPage() {
        // Adds the user by id and nickname, then signs in as that id so the upload is made in that
        // user's name.
        backend.users.add("uploader", "Uploader")
        signInAs("uploader")
        // A package installed on the device with its file, stored by the app's scan.
        val apk = File(app.filesDir, "com.prep.up.apk").apply { writeBytes(Random.nextBytes(3000)) }
        // Shadow.extract reaches Robolectric's shadow of SigningInfo to give it one signature; the
        // same object is then set on both this app and the installed package.
        val signing = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("abcd"))) }
        // Robolectric installs the app itself unsigned, which a device never has.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        // Registering the PackageInfo makes package queries list com.prep.up, with sourceDir
        // pointing at the file written above.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.prep.up"; longVersionCode = 7; versionName = "1.7"; signingInfo = signing
            applicationInfo = ApplicationInfo().apply { packageName = "com.prep.up"; sourceDir = apk.path; nonLocalizedLabel = "Prep Game" }
        })
        val local = GlobalContext.get().get<PackageLocalApi>()
        // On each poll, scanning is switched off and then every package is loaded on the IO
        // dispatcher while the thread blocks. The wait ends once com.prep.up is among the loaded
        // packages.
        awaitValue("the scanned app") { local.setScanEnabled(false); runBlocking(Dispatchers.IO) { local.loadAllPackages() }.singleOrNull { it.pkgName == "com.prep.up" } }
        // The key is the SHA-256 of the apk as lowercase hex with two digits per byte (the byte
        // 0x0a becomes "0a"), registered as known for com.prep.up.
        backend.records.knowApk(MessageDigest.getInstance("SHA-256").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }, "com.prep.up")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("sdcard")

        // Launcher → store tab → records → upload tab → the app's upload button.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }
        // The tab bar's child at index 1 is the store tab that holds the records button.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(1).performClick()
        home.get().findViewById<View>(R.id.btnHomeStoreRecord).performClick()
        // nextStartedActivity takes the intent HomeActivity started, so the same intent is not
        // returned again later.
        val records = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { opened += it }
        val page = records.get().supportFragmentManager.fragments.filterIsInstance<ManageRecordFragment>().single()
        page.requireView().findViewById<View>(R.id.btnManageRecordTabUpload).performClick()
        // The check uses `is` because the ready status is compared by type; the wait ends once the
        // app's row reaches it.
        awaitValue("the installed app") { uploadRow(page)?.takeIf { it.showStatus is ApkBtnStatus.Local.Ready } }
        assertEquals("Upload", uploadButton(page).text)
        uploadButton(page).performClick()

        // The pre-upload page, opened for its result: a tip and a screenshot, then Continue.
        val forResult = shadowOf(records.get()).nextStartedActivityForResult
        val prepare = Robolectric.buildActivity(FragmentHostActivity::class.java, forResult.intent).setup().also { opened += it }
        prepare.get().findViewById<EditText>(R.id.etUloadPrepareTip).setText("works offline")
        val images = prepare.get().findViewById<EpoxyRecyclerView>(R.id.rvUloadPrepareImg)
        // Laying out the image list creates its first child, the add-picture cell that gets
        // tapped.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 400)
        // The picker takes no tap within 600 ms of the clock's start (its guard against double taps): a user's tap comes later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        images.getChildAt(0).performClick()
        val shot = File(app.filesDir, "shot.png").apply { writeBytes(Random.nextBytes(500)) }
        // No picker screen runs. The test waits for the result listener the app placed in the
        // selector config, then answers it with one LocalMedia whose path is the screenshot file.
        awaitValue("the picker") { SelectorProviders.getInstance().selectorConfig.onResultCallListener }.onResult(arrayListOf(LocalMedia().apply { path = shot.path }))
        val commit = prepare.get().findViewById<TextView>(R.id.btnUloadPrepareContinue)
        // Continue is pressed only once it is enabled and reads "Continue"; until then the page is
        // still getting ready.
        awaitValue("a ready page") { commit.takeIf { it.isEnabled && it.text == "Continue" } }
        commit.performClick()
        // isFinishing turns true once the page has called finish with its result set.
        awaitValue("the page's result") { prepare.get().takeIf { it.isFinishing } }
        val result = shadowOf(prepare.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(prepare.get()).resultCode)
        // The result carries the package name under the "mavericks:arg" extra.
        assertEquals("com.prep.up", result.getStringExtra("mavericks:arg"))

        // The file, then the app's info with the tip and the screenshot's key.
        val info = awaitValue("the app's info") { backend.uploads.apkOf(FileUtils.getFileMD5ToString(apk)) }
        // The file's key is built from the package name and version code 7.
        assertArrayEquals(apk.readBytes(), backend.uploads.file("apk/com.prep.up/7.apk"))
        assertEquals(listOf("Prep Game", "1.7", "3000", "works offline"), listOf("appName", "versionName", "size", "tip").map { info[it].asString })
        // The info's images array must hold exactly one key, and the bytes stored under that key
        // must equal the screenshot.
        assertArrayEquals(shot.readBytes(), backend.uploads.file(info["images"].asJsonArray.single().asString))

        // Back on the records page, the row reads uploaded.
        shadowOf(records.get()).receiveResult(forResult.intent, Activity.RESULT_OK, result)
        // Success is compared by equality, not by type as Local.Ready was.
        awaitValue("an uploaded row") { uploadRow(page)?.takeIf { it.showStatus == ApkBtnStatus.Uload.Success } }
        assertEquals("Uploaded", uploadButton(page).text)
        // Reached only when every assertion passes.
        closeAll()
    }

    @Test
    fun aLanguagePackOfTheAppPageIsDownloadedAndUnpackedThenAsksForItsFolder() {
        // The seed 5 makes the pack's content the same on every run.
        val content = Random(5).nextBytes(2000)
        // A zip holding one entry, whose path starts with Android/data/com.game.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("Android/data/com.game/files/lang.dat")); it.write(content) }
        }.toByteArray()
        // Only lang.zip is given bytes; other.zip below is given an address only.
        backend.downloads.put("lang.zip", zip)
        // The app's own apk and a second pack are not part of this pack.
        val apkId = backend.apks.addApp("Game", "com.game", files = listOf(backend.downloads.url("game.apk")))
        backend.apks.addPack("Lang", "A language", "com.game", listOf(backend.downloads.url("lang.zip")))
        backend.apks.addPack("Other", "Another", "com.game", listOf(backend.downloads.url("other.zip")))

        // The app's page as its router opens it → the language pack's row → the patch's page.
        ApkDetailRouter.toApkDetail(apkId, "Game", null, "test")
        val detail = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { opened += it }
        // The fragment's root is a LinearLayout whose direct Button children are the pack rows and
        // the upload row.
        val page = detail.get().supportFragmentManager.fragments.filterIsInstance<ApkDetailFragment>().single().requireView() as LinearLayout
        // Re-reads the children on each call, so later calls see rows that were added afterwards.
        fun rows() = (0 until page.childCount).map(page::getChildAt).filterIsInstance<Button>().filter { it.text.startsWith("Language pack") }
        awaitValue("the packs' rows") { rows().takeIf { it.size == 2 } }
        assertEquals(listOf("Language pack: A language", "Language pack: Another"), rows().map { it.text.toString() })
        rows().first().performClick()
        // The patch page's start is awaited because it may come after asynchronous work.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, awaitValue("the patch's page") { shadowOf(app).nextStartedActivity }).setup().also { opened += it }
        assertEquals("Game", host.get().findViewById<TextView>(R.id.tvPatchDetailTitle).text)
        // "1 files" comes from the pack's single zip address.
        assertEquals("1 files", host.get().findViewById<TextView>(R.id.tvPatchDetailCount).text)
        // The size is the zip's byte length, formatted by SizeFormatter.
        assertEquals("Size " + SizeFormatter.format(zip.size.toLong()), host.get().findViewById<TextView>(R.id.tvPatchDetailSize).text)

        // Continue downloads and unpacks the zip, then starts the system folder picker.
        host.get().findViewById<View>(R.id.btnPatchDetailContinue).performClick()
        val picker = awaitValue("the folder picker") { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        val initial = picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)!!
        // The failure message shows the raw URI. The check runs on the decoded form, which ends
        // with the app's data folder under the primary volume.
        assertTrue(initial.toString(), Uri.decode(initial.toString()).endsWith("primary:Android/data/com.game"))
        // The entry is unpacked under the cache's patch/lang folder and keeps its path from the
        // zip.
        assertArrayEquals(content, File(app.cacheDir, "patch/lang/Android/data/com.game/files/lang.dat").readBytes())
        // After the picker starts, the same button reads "Grant permission".
        assertEquals("Grant permission", host.get().findViewById<TextView>(R.id.btnPatchDetailContinue).text)

        // Upload: the page's upload row → the picked zip goes to the CDN and is posted as a pack of the app.
        val picked = File(app.cacheDir, "fr.zip").apply { writeBytes(zip) }
        (0 until page.childCount).map(page::getChildAt).filterIsInstance<Button>().single { it.text == "Upload a language pack" }.performClick()
        val pick = shadowOf(detail.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the content request with a file URI pointing at the copied zip.
        shadowOf(detail.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The new row's text takes the file name without its extension: "fr.zip" gives "fr".
        awaitValue("the uploaded pack's row") { rows().singleOrNull { it.text == "Language pack: fr" } }
        val pack = backend.apks.packs().single { it["desc"] == "fr" }
        // The posted pack's decodeKey is the app's name "Game", and its pkgName is com.game.
        assertEquals(listOf("Game", "com.game"), listOf(pack["decodeKey"], pack["pkgName"]))
        // zipList must hold one key, and the bytes stored under it must equal the picked zip.
        assertArrayEquals(zip, backend.uploads.file((pack["zipList"] as List<*>).single() as String))

        // The uploaded pack's page: its zip, held by the CDN (signed addresses only), downloads too.
        rows().single { it.text == "Language pack: fr" }.performClick()
        // nextStartedActivity removes one intent per call; intents without a component are passed
        // over, and polling continues until an explicit start of the pack's page appears.
        val fr = Robolectric.buildActivity(FragmentHostActivity::class.java, awaitValue("the uploaded pack's page") { shadowOf(app).nextStartedActivity?.takeIf { it.component != null } }).setup().also { opened += it }
        fr.get().findViewById<View>(R.id.btnPatchDetailContinue).performClick()
        // The folder picker starting shows that the pack's zip was fetched from the CDN.
        awaitValue("the uploaded pack's folder picker") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_OPEN_DOCUMENT_TREE } }
        closeAll()
    }
}
