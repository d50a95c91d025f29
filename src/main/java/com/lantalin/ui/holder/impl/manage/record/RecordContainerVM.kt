/*
 * Holds the records page state. The download list follows the repository's flow from creation, the
 * upload list loads only when asked, and per-package button statuses live in maps the page fills
 * in. Download actions go straight to the download repository, while upload pause and resume run
 * on the IO dispatcher in the view model's scope.
 */
package com.lantalin.ui.holder.impl.manage.record

import apkstatus.ApkBtnStatus
import app.apk.remote.ApkRemoteApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import domain.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.Koin
import app.apk.remote2.ApkRemoteApi as UloadRepository

/** The records page: its tabs and edit mode, the download records (pause, resume, delete) and the uploads (pause, resume). */
class RecordContainerVM(initialState: RecordContainerState, koin: Koin) : MavericksViewModel<RecordContainerState>(initialState) {

    private val dloadRepo: DownloadRepository by koin.inject()
    private val apkRepo: ApkRemoteApi by koin.inject()
    /**
     * An alias for a different ApkRemoteApi type than apkRepo; it serves only upload pause and
     * resume.
     */
    private val uloadRepo: UloadRepository by koin.inject()

    init {
        // Each value the flow emits replaces dloadList for as long as the view model lives.
        dloadRepo.loadDloadList().setOnEach { copy(dloadList = it) }
    }

    fun selectTab(tab: Int) = setState { copy(tabIndex = tab) }

    fun toggleEditMode() = setState { copy(isEditMode = !isEditMode) }

    /** Back leaves edit mode. */
    fun onBackPressed() = setState { copy(isEditMode = false) }

    fun pause(pkgName: String) = dloadRepo.pause(pkgName)

    fun resume(pkgName: String) = dloadRepo.resume(pkgName)

    /** Deletes the record of [pkgName] with its files. */
    fun delete(pkgName: String) = dloadRepo.delete(listOf(pkgName), true)

    /**
     * Adding the pair replaces any earlier status of the same package.
     */
    fun setDloadStatus(pkgName: String, status: ApkBtnStatus) = setState { copy(dloadStatus = dloadStatus + (pkgName to status)) }

    /** Loads the local apps the upload tab lists. */
    fun loadUloadList() = apkRepo.loadAllUploadList().execute(Dispatchers.IO) { copy(uloadList = it() ?: uloadList) }

    /**
     * As with downloads, a later status for a package replaces the earlier one.
     */
    fun setUloadStatus(pkgName: String, status: ApkBtnStatus) = setState { copy(uloadStatus = uloadStatus + (pkgName to status)) }

    /**
     * Returns the launched job; the call itself runs off the main thread.
     */
    fun pauseUload(pkgName: String) = viewModelScope.launch(Dispatchers.IO) { uloadRepo.pause(pkgName) }

    fun resumeUload(pkgName: String) = viewModelScope.launch(Dispatchers.IO) { uloadRepo.resume(pkgName) }

    /**
     * The args only select the constructor, so the state always starts on tab 0.
     */
    companion object : KoinViewModelFactory<RecordContainerVM, RecordContainerState>() {
        override fun create(context: ViewModelContext, koin: Koin) =
            RecordContainerVM(RecordContainerState(context.args<ManageRecordArgs>()), koin)
    }
}
