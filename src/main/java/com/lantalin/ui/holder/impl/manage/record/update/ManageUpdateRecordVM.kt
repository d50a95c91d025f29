package com.lantalin.ui.holder.impl.manage.record.update

import apkstatus.ApkBtnStatus
import app.apk.remote.ApkRemoteApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers
import org.koin.core.Koin

/** The update tab: the installed apps with a newer version, and the request to update one. */
class ManageUpdateRecordVM(initialState: ManageUpdateRecordState, koin: Koin) : MavericksViewModel<ManageUpdateRecordState>(initialState) {

    private val apkRepo: ApkRemoteApi by koin.inject()

    fun loadUpdateList() = apkRepo.loadCanUpdateList().execute(Dispatchers.IO) { copy(updateList = it() ?: updateList) }

    /** Asks the server for the update of [apkId]; on success its download joins the records. */
    fun requestUpdate(apkId: String) = apkRepo.requestUpdate(apkId, null).execute(Dispatchers.IO) { copy(updateRequest = it) }

    fun setBtnStatus(pkgName: String, status: ApkBtnStatus) = setState { copy(btnStatus = btnStatus + (pkgName to status)) }

    companion object : KoinViewModelFactory<ManageUpdateRecordVM, ManageUpdateRecordState>() {
        override fun create(context: ViewModelContext, koin: Koin) = ManageUpdateRecordVM(ManageUpdateRecordState(), koin)
    }
}
