package com.lantalin.ui.holder.impl.upload.prepare

import android.net.Uri
import app.apk.remote2.ApkRemoteApi
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.uload.UloadStatus
import image.ImageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.Koin
import util.InputBinder

/**
 * The pre-upload page: the tip, up to four screenshots sent as they are picked, and the commit that
 * starts the upload of the app's file ([ApkRemoteApi.checkBranoLio]); once it is uploaded, its info goes
 * with the tip and the keys of the screenshots, once none is still being sent ([ApkRemoteApi.submitApk]).
 */
class ApkUloadPrepareVM(initialState: ApkUloadPrepareState, koin: Koin) :
    MavericksViewModel<ApkUloadPrepareState>(initialState), InputBinder.Input {

    private val imageRepo: ImageRepository by koin.inject()
    private val uloadRepo: ApkRemoteApi by koin.inject()

    override val inputFlow: Flow<String> = stateFlow.map { it.tip }.distinctUntilChanged()

    override fun updateInput(input: String) = setState { copy(tip = input) }

    /** The storage permissions are held: the page is ready to commit. */
    fun loadPrepareData() = setState { if (status is ApkUloadPrepareState.Status.NoPermission) copy(status = ApkUloadPrepareState.Status.Ready) else this }

    /** Sends the screenshot [uri] (again, after a failure). */
    fun uploadImage(uri: Uri) {
        val id = uri.toString()
        setState {
            val image = ApkUloadPrepareState.Image(id, uri, UloadStatus.Working)
            copy(imageList = if (imageList.any { it.id == id }) imageList.map { if (it.id == id) image else it } else imageList + image)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val uploaded = imageRepo.uploadImage(uri)
            setState {
                copy(imageList = imageList.map {
                    if (it.id != id) it else it.copy(status = if (uploaded != null) UloadStatus.Success else UloadStatus.Fail, uploaded = uploaded)
                })
            }
        }
    }

    fun deleteImage(uri: Uri) = setState { copy(imageList = imageList.filterNot { it.uri == uri }) }

    /** Starts the upload of the app and its info's submission; the page returns its package name. */
    fun commit() = withState { state ->
        if (state.status !is ApkUloadPrepareState.Status.Ready) return@withState
        setState { copy(status = ApkUloadPrepareState.Status.Working) }
        val args = state.args
        suspend {
            uloadRepo.checkBranoLio(args.pkgName, args.versionCode, args.sha256, null, null)
            // Screenshots still being sent are waited for, so that their keys go with the info.
            val images = stateFlow.first { s -> s.imageList.none { it.status == UloadStatus.Working } }.imageList
            uloadRepo.submitApk(args.pkgName, state.tip, images.mapNotNull { it.uploaded?.url })
            args.pkgName
        }.execute(Dispatchers.IO) {
            copy(postAsync = it, status = if (it.complete) ApkUloadPrepareState.Status.Ready else status)
        }
    }

    companion object : KoinViewModelFactory<ApkUloadPrepareVM, ApkUloadPrepareState>() {
        override fun create(context: ViewModelContext, koin: Koin) =
            ApkUloadPrepareVM(ApkUloadPrepareState(context.args<ApkUloadPrepareArgs>()), koin)
    }
}
