/*
 * Builds the app page's views in code, then starts its loads in onViewCreated. The detail load
 * sets like and reserve and then chains the player load, whose info reaches showInfo; showInfo
 * starts the download watch and the pack list. Every load goes through the private call extension,
 * which runs the flow on IO and delivers on the view's scope, so results stop when the view goes.
 * The loaded info and the download status are kept in fields that the report, upload and status
 * buttons read when tapped.
 */
package com.lantalin.ui.element.traditional.page.detail.apk

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apkstatus.ApkBtnStatus
import app.apk.click.ApkStatusClickHandler
import app.apk.click.ShareUseCase
import app.apk.remote.ApkRemoteApi
import app.apk.remote.PackageLocalApi
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import api.UploadService2
import app.upload.cdn.UploadClient
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.detail.apk.ApkMediaInfo
import com.lantalin.data.entity.dload.ApkDloadInfo
import com.lantalin.data.entity.media.OssPatchZip
import com.lantalin.data.entity.media.PatchType
import com.lantalin.data.entity.patch.PatchInfo
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.manage.apk.manager.ManageApkByManagerFrag
import com.lantalin.ui.element.traditional.page.manage.apk.owner.ManageApkByOwnerFrag
import com.lantalin.ui.element.traditional.page.apk.related.ApkRelatedFrag
import com.lantalin.ui.element.traditional.page.album.insert.AlbumInsertFrag
import com.lantalin.ui.element.traditional.page.detail.patch.PatchDetailFrag
import com.lantalin.ui.element.traditional.page.dialog.share.text.ShareTextDialog
import com.lantalin.ui.element.compose.page.apk.posts.ApkPostsActivity
import com.lantalin.ui.holder.impl.apk.posts.ApkPostsArgs
import com.lantalin.ui.holder.impl.apk.share.ShareTextVM
import com.lantalin.ui.holder.impl.share.Share2ImVM
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs
import com.lantalin.ui.element.traditional.usecase.ObserveDloadUseCase
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import com.lantalin.ui.holder.impl.detail.patch.PatchDetailArgs
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import paging.PagingParam
import router.ReportRouter
import simple.ApkBaseInfo

/**
 * An app's page: its name, version and description, like, reserve, a report that the listed version is wrong, a report of the app,
 * the download button, whose taps go to [ApkStatusClickHandler], the albums that hold the app, adding it to one of
 * mine ([AlbumInsertFrag]), its posts, sharing it as its share text or into a chat ([ShareUseCase]),
 * a row per language pack of the app, which opens the pack's page ([PatchDetailFrag]), and a row that uploads a
 * picked zip as a new pack.
 */
class ApkDetailFragment : Fragment(), MavericksView {

    /**
     * These are the Mavericks arguments. apkId keys every request, and the whole object is passed
     * on to the insert and manage pages.
     */
    private val args: ApkDetailArgs by args()
    private val apkApi by inject<ApkRemoteApi>()
    private val packageLocalApi by inject<PackageLocalApi>()
    /**
     * Created on the first status tap; the trailing lambda given to it does nothing.
     */
    private val apkStatusClickHandler by lazy { ApkStatusClickHandler(this) { Unit } }
    private val shareTextVM: ShareTextVM by fragmentViewModel()
    private val share2ImVM: Share2ImVM by fragmentViewModel()
    /**
     * Assigned in onViewCreated, where it is bound to this fragment's view models.
     */
    private lateinit var shareUseCase: ShareUseCase

    private lateinit var tvName: TextView
    private lateinit var tvVersion: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvError: TextView
    private lateinit var btnStatus: Button
    private lateinit var btnLike: Button
    private lateinit var btnReserve: Button
    private lateinit var btnReport: Button
    private lateinit var btnReportApk: Button
    private lateinit var btnRelated: Button
    private lateinit var btnInsert: Button
    private lateinit var btnPosts: Button
    private lateinit var btnShare: Button
    private lateinit var btnManage: Button
    private lateinit var btnManageStore: Button
    private lateinit var root: LinearLayout
    /**
     * Holds the pack rows and the upload row at the bottom of root, so that a reload can remove
     * exactly those rows before adding new ones.
     */
    private val patchRows = mutableListOf<Button>()
    private val uploadClient by inject<UploadClient>()
    private val uploadService by inject<UploadService2>()
    /**
     * Registered as a field initializer because the Activity Result API only allows registering
     * before the fragment is created. A cancelled pick (null uri) uploads nothing.
     */
    private val pickPack = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::uploadPack) }

    /**
     * Null until the player load arrives; the report and upload actions return early while it is
     * null.
     */
    private var info: ApkBaseInfo? = null
    /**
     * The last status from the download watch. A status tap hands it to apkStatusClickHandler.
     */
    private var status: ApkBtnStatus = ApkBtnStatus.Idle
    private var liked = false
    private var reserved = false
    private var media = emptyList<ApkMediaInfo>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The name from the arguments shows until the loaded label replaces it.
        tvName = TextView(context).apply { text = args.name; textSize = 18f }
        tvVersion = TextView(context)
        tvDesc = TextView(context)
        tvError = TextView(context).apply { visibility = View.GONE }
        // Stays disabled until the first download status arrives in showStatus.
        btnStatus = Button(context).apply { isEnabled = false; setOnClickListener { onStatusClick() } }
        btnLike = Button(context).apply { setOnClickListener { onLikeClick() } }
        btnReserve = Button(context).apply { setOnClickListener { onReserveClick() } }
        btnReport = Button(context).apply { setText(R.string.string_apk_detail_report_version); setOnClickListener { onReportClick() } }
        btnReportApk = Button(context).apply {
            setText(R.string.string_common_report); setOnClickListener { ReportRouter.toReport(ReportArgs.Apk(args.apkId)) }
        }
        btnRelated = Button(context).apply {
            setText(R.string.string_apk_detail_related)
            setOnClickListener {
                // Reads the label, icon and media when tapped. Before the loads finish, it passes
                // the argument name, an empty icon and an empty list.
                FragmentHostActivity.start(ApkRelatedFrag::class.java, ApkRelatedArgs(args.apkId, tvName.text.toString(), info?.iconUrl.orEmpty(), media))
            }
        }
        btnInsert = Button(context).apply {
            setText(R.string.string_apk_detail_insert_album)
            setOnClickListener { FragmentHostActivity.start(AlbumInsertFrag::class.java, args) }
        }
        btnPosts = Button(context).apply {
            setText(R.string.string_apk_detail_posts)
            setOnClickListener { ApkPostsActivity.start(ApkPostsArgs(args.apkId)) }
        }
        btnShare = Button(context).apply {
            setText(R.string.string_common_share)
            setOnClickListener { shareUseCase.shareApk(args.apkId) }
        }
        btnManage = Button(context).apply {
            // Both manage entries start hidden; the owner and manager loads reveal them.
            setText(R.string.string_manage_apk_owner); visibility = View.GONE
            setOnClickListener { FragmentHostActivity.start(ManageApkByOwnerFrag::class.java, args) }
        }
        btnManageStore = Button(context).apply {
            setText(R.string.string_manage_apk_manager); visibility = View.GONE
            setOnClickListener { FragmentHostActivity.start(ManageApkByManagerFrag::class.java, args) }
        }
        // Gives the like and reserve buttons their text from the false defaults before any load.
        showLike()
        showReserve()
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // This order is the page's top-to-bottom order; the pack rows are added after all of
            // these.
            listOf(tvName, tvVersion, tvDesc, tvError, btnStatus, btnLike, btnReserve, btnReport, btnReportApk, btnRelated, btnInsert, btnPosts, btnShare, btnManage, btnManageStore).forEach(::addView)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareUseCase = ShareUseCase(this, shareTextVM, share2ImVM) { result ->
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(ShareTextDialog(this, share2ImVM, result)).show()
        }.bindLoad(this).bindShare2Im(this)
        // Created before the detail load so that showInfo finds it. Each new status is applied on
        // the main dispatcher in the view's scope.
        observeDload = ObserveDloadUseCase(viewLifecycleOwner) { _, _, newStatus ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { showStatus(newStatus) }
        }
        // A page that fails to load says why in place of the app's info.
        val showError = { error: Throwable -> tvError.text = error.message; tvError.visibility = View.VISIBLE }
        // The uploader and a manager each get their page of the app: its entry shows once the settings they may change load.
        apkApi.loadManageInfoByOwner(args.apkId).call(onError = {}) { btnManage.visibility = View.VISIBLE }
        // Errors are dropped, so a user the load refuses never sees the entry.
        apkApi.loadManageInfoByManager(args.apkId).call(onError = {}) { btnManageStore.visibility = View.VISIBLE }
        apkApi.loadApkExtra(ApkUniqueId.Id(args.apkId)).call(onError = {}) { tvDesc.text = it.description }
        // Each emission updates like, reserve and media, then starts the player load, whose info
        // reaches showInfo. Both loads show their failures in tvError.
        apkApi.loadApkDetail(ApkUniqueId.Id(args.apkId))
            .call(onError = showError) { status ->
                liked = status.isLiked
                reserved = status.isReserved
                media = status.media
                showLike()
                showReserve()
                apkApi.loadApkDetailPlayer(args.apkId).call(onError = showError, onEach = ::showInfo)
            }
    }

    /** The button follows the download of the listed version once the info is in. */
    private var observeDload: ObserveDloadUseCase? = null

    private fun showInfo(apk: ApkBaseInfo) {
        info = apk
        tvName.text = apk.label
        tvVersion.text = apk.versionName
        // Follows the download of this package at this version code, so the status button reflects
        // it.
        observeDload?.observe(apk.apkId, apk.pkgName, apk.versionCode, TAG)
        // Each new info reloads the pack list for its package.
        loadPatches(apk)
    }

    /** The app's language packs (first page), one row each; a failed list shows no rows. */
    private fun loadPatches(apk: ApkBaseInfo) {
        // This can run more than once, so the old rows are removed first to keep a single set. If
        // the load fails, the error is dropped and the current rows are left untouched.
        apkApi.loadPatchList(PagingParam(1, 20, emptyList(), null), apk.pkgName).call(onError = {}) { page ->
            patchRows.forEach(root::removeView)
            patchRows.clear()
            // A null items list gives no pack rows, but the upload row is still added. For
            // example, 3 packs give 4 rows below the manage entries.
            page.items.orEmpty().forEach { patch ->
                patchRows += Button(requireContext()).apply {
                    text = getString(R.string.string_apk_detail_patch, patch.desc.orEmpty())
                    setOnClickListener { openPatch(apk, patch) }
                }
            }
            patchRows += Button(requireContext()).apply {
                setText(R.string.string_apk_detail_patch_upload)
                // Only zip files are offered; the chosen uri comes back through pickPack to
                // uploadPack.
                setOnClickListener { pickPack.launch("application/zip") }
            }
            patchRows.forEach(root::addView)
        }
    }

    /** Opens [patch]'s page: its own zips with their sizes, unpacked into the app's data folder, named by its package. */
    private fun openPatch(apk: ApkBaseInfo, patch: PatchInfo) {
        // Each zip keeps its size and path for the pack page.
        val zips = patch.zipList.map { PatchDetailArgs.Zip(it.size, it.path) }
        FragmentHostActivity.start(
            PatchDetailFrag::class.java,
            PatchDetailArgs(PatchDetailArgs.Patch(apk.label, patch.desc, patch.date, zips, apk.pkgName))
        )
    }

    /**
     * Uploads the picked zip to the CDN under its MD5, then posts it as a language pack of the app,
     * described by the zip's name, and lists the packs again.
     */
    private fun uploadPack(uri: Uri) {
        // There is nothing to attach the pack to before the app's info has loaded.
        val apk = info ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val (zip, name) = runCatching {
                withContext(Dispatchers.IO) {
                    // All file work runs on IO. A uri that yields no file throws here and ends in
                    // getOrElse.
                    val file = UriUtils.uri2File(uri)!!
                    val md5 = FileUtils.getFileMD5ToString(file).lowercase()
                    // The key is built from the package and the content hash. For example, package
                    // com.example.app and hash ab12 give patch/com.example.app/ab12.zip, so
                    // identical zips for one package share a key.
                    val key = "patch/${apk.pkgName}/$md5.zip"
                    // The bucket comes from upload settings fetched for each upload.
                    uploadClient.startSyncUload(uploadService.getUploadSetting().bucket, key, file)
                    // The file's name without its extension becomes the pack's description.
                    OssPatchZip(key, PatchType(1), md5) to file.nameWithoutExtension
                }
            }.getOrElse { ToastUtils.showShort(it.message); return@launch }
            // The pack list reloads only after the post succeeds; a failed post shows the default
            // toast.
            apkApi.postPatch(apk.label, name, apk.pkgName, listOf(zip)).call(onDone = { loadPatches(apk) }) { }
        }
    }

    private fun showStatus(newStatus: ApkBtnStatus) {
        status = newStatus
        // The first status enables the button.
        btnStatus.isEnabled = true
        btnStatus.setText(
            when (newStatus) {
                is ApkBtnStatus.Update.Downloading -> R.string.string_apk_detail_status_downloading
                is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> R.string.string_apk_detail_status_resume
                is ApkBtnStatus.Finished.Success -> R.string.string_apk_detail_status_install
                is ApkBtnStatus.Installed.Open -> R.string.string_apk_detail_status_open
                else -> R.string.string_apk_detail_status_download
            }
        )
    }

    /** The page shows no view-model state of its own; the share's results come through [shareUseCase]'s bindings. */
    override fun invalidate() = Unit

    private fun showLike() = btnLike.setText(if (liked) R.string.string_apk_detail_liked else R.string.string_apk_detail_like)

    private fun showReserve() = btnReserve.setText(if (reserved) R.string.string_apk_detail_reserved else R.string.string_apk_detail_reserve)

    private fun onStatusClick() {
        // The status current at tap time decides the action, together with the album and source
        // from the arguments.
        apkStatusClickHandler.handleClick(status, args.albumId, args.source) { }
    }

    private fun onLikeClick() {
        // The local flag flips only in onDone, which runs after the call succeeds, so a failed
        // like leaves the button as it was.
        val newLiked = !liked
        apkApi.likeApk(args.apkId, newLiked).call(onDone = {
            liked = newLiked
            showLike()
        }) { }
    }

    private fun onReserveClick() {
        // The current reserved flag is sent, and the flag the server returns is what gets shown.
        apkApi.reserveApk(args.apkId, reserved).call { newReserved ->
            reserved = newReserved
            showReserve()
        }
    }

    /** Reports the listed version against the one installed here (0 and "" when it is not installed). */
    private fun onReportClick() {
        val apk = info ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes only the first installed-package lookup; it is null when the app is not
            // installed here.
            val local = packageLocalApi.findPackage(apk.pkgName).flowOn(Dispatchers.IO).first()
            apkApi.reportApkVersionError(
                apk.apkId, apk.versionCode, apk.versionName, local?.versionCode ?: 0, local?.versionName.orEmpty()
            ).call(onDone = { ToastUtils.showShort(R.string.string_apk_detail_report_done) }) { }
        }
    }

    /** Collects this call on the view's scope; an error goes to [onError], by default a toast. */
    private fun <T> Flow<T>.call(
        onDone: () -> Unit = {},
        onError: (Throwable) -> Unit = { ToastUtils.showShort(it.message) },
        onEach: (T) -> Unit,
    ) {
        // Runs on the view's scope, so it stops with the view. Upstream work runs on IO, while
        // onEach and the callbacks run on the scope's main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            var failed = false
            flowOn(Dispatchers.IO)
                .catch { failed = true; onError(it) }
                .onEach(onEach)
                .collect()
            // onDone runs only when the flow completed without error, including when it emitted
            // nothing.
            if (!failed) onDone()
        }
    }

    private companion object {
        const val TAG = "apk_detail"
    }
}
