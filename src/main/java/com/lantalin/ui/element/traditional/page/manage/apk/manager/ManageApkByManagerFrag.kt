package com.lantalin.ui.element.traditional.page.manage.apk.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import apkparam.ApkImageParam
import apkparam.ApkParam
import app.apk.remote.ApkRemoteApi
import app.upload.ImageUploader
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.args
import com.lantalin.data.entity.PubAreaParam
import com.lantalin.ui.element.traditional.page.home.store.StoreAreaSelectDialog
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import management.ManageInfo
import org.koin.android.ext.android.inject
import util.ErrorHandler

/**
 * A manager's page of an app (from the app's page): its store info, each part changed by a tap (a
 * text in a dialog, the home flag toggled, the area from the store areas, the image picked and
 * uploaded); each change is saved at once and the page then shows what the server keeps.
 */
class ManageApkByManagerFrag : Fragment() {

    private val args: ApkDetailArgs by args()
    private val apkApi by inject<ApkRemoteApi>()
    private val uploader by inject<ImageUploader>()
    private lateinit var list: EpoxyRecyclerView
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val info = info ?: return@registerForActivityResult
        if (uri != null) lifecycleScope.launch {
            withContext(Dispatchers.IO) { uploader.upload(uri) }?.let { save(this@ManageApkByManagerFrag.info ?: info, ApkImageParam(it.path, it.width, it.height, it.type)) }
        }
    }
    private var info: ManageInfo.Manager? = null

    /** The page's calls go to the server one at a time, in the order they were made. */
    private val calls = Mutex()

    /** The saves made so far: a reload asked for before a later save is not shown. */
    private var saves = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(requireContext()).also { list = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load()
    }

    private fun load() = saves.let { asked -> apkApi.loadManageInfoByManager(args.apkId).call { if (asked == saves) show(it) } }

    private fun show(info: ManageInfo.Manager) {
        this.info = info
        val model = ManageApkBottomInfoModel().setTitle("bottom_info")
            .setSizeText(info.googleUrl).setSecondaryClickListener { _, _, _, _ -> edit({ googleUrl }) { copy(googleUrl = it) } }
            .setPackageName(info.appleUrl).setCancelClickListener { _, _, _, _ -> edit({ appleUrl }) { copy(appleUrl = it) } }
            .setDescription(info.homeUrl).setTertiaryClickListener { _, _, _, _ -> edit({ homeUrl }) { copy(homeUrl = it) } }
            .setEnabled(info.homeApk).setOnDeleteClick { update { copy(homeApk = !homeApk) } }
            .setDownloadUrl(info.pubTime).setOnUninstallClick { edit({ pubTime }) { copy(pubTime = it) } }
            .setFileName(info.updateTime).setOnInstallClick { edit({ updateTime }) { copy(updateTime = it) } }
            .setPubAreaParam(info.pubArea).setOnPubAreaChanged { _ ->
                StoreAreaSelectDialog(this) { area -> update { copy(pubArea = PubAreaParam(area.reqValue)) } }.showSearch(list)
            }
            .setVersionName(info.recommendReason).setPrimaryClickListener { _, _, _, _ -> edit({ recommendReason }) { copy(recommendReason = it) } }
            .setOnOpenClick { pickImage.launch("image/*") }
        list.setModels(listOf(info.image?.let(model::setImage) ?: model.setSelected(true)))
    }

    /** Saves the info [change] makes of the page's current info (the last one loaded or saved). */
    private fun update(change: ManageInfo.Manager.() -> ManageInfo.Manager) {
        info?.let { save(it.change()) }
    }

    /** Asks for a new text in place of the [current] one of the page's info and saves the info [change] makes of it (in an AppCompat dialog theme: the app's own theme is none). */
    private fun edit(current: ManageInfo.Manager.() -> String, change: ManageInfo.Manager.(String) -> ManageInfo.Manager) {
        val input = EditText(requireContext()).apply { setText(info?.current()) }
        AlertDialog.Builder(requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> update { change(input.text.toString()) } }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Sends [info] (with [image], else the image kept), the page's current info from then on, and shows the info as the server then keeps it. */
    private fun save(info: ManageInfo.Manager, image: ApkImageParam? = info.image?.let { ApkImageParam(it.path, it.width, it.height, it.imageType().value) }) = with(info) {
        this@ManageApkByManagerFrag.info = info
        saves++
        apkApi.updateManageInfo(ApkParam(args.apkId, image, googleUrl, appleUrl, homeUrl, homeApk, pubTime, updateTime, pubArea, recommendReason))
            .call { load() }
    }

    private fun <T> Flow<T>.call(onEach: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            calls.withLock { flowOn(Dispatchers.IO).catch { ErrorHandler.handle(it, this@ManageApkByManagerFrag) }.collect { onEach(it) } }
        }
    }
}
