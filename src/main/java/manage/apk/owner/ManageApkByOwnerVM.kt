/*
 * Lets an app's owner load its management info, edit the description and image list, then resubmit
 * or delete the app. State keeps images as a set that mixes remote entries from the fetched info
 * with local entries picked by URI. Each local image starts an IO upload whose Deferred is kept in
 * a mutex-guarded map keyed by URI. save snapshots the state, waits until every local URI has a
 * successful upload, turns the images into request params and sends the update. loadManageInfo
 * must succeed first, because save sends nothing while manageInfo is null.
 */
package manage.apk.owner

import android.app.Application
import android.net.Uri
import app.media.UploadResult
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.ImageWithSize
import com.lantalin.data.entity.media.OssImageInfo
import app.media.ImageUploadInfo
import app.upload.ImageUploader
import management.ApkSaveRequest
import management.ManageInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.media.ImageFiles
import app.media.ImageReader
import org.koin.core.Koin
import app.viewmodel.ViewModelFactory
import apkparam.ApkImageParam
import app.apk.remote.ApkRemoteApi
import app.paging.BaseViewModel
import com.lantalin.ui.holder.impl.detail.apk.ApkDetailArgs

/**
 * 管理APP：修改参数后重新提交
 */
class ManageApkByOwnerVM (
    private val apkId: String,
    koin: Koin,
    ) : BaseViewModel<ManageApkState>(ManageApkState()) {

    //ViewModel工厂
    companion object Factory : ViewModelFactory<ManageApkByOwnerVM, ManageApkState>(){
        /**
         * The screen must be opened with ApkDetailArgs as its view model args, since apkId is read
         * from them.
         */
        override fun create(context: ViewModelContext, koin: Koin): ManageApkByOwnerVM = ManageApkByOwnerVM(context.args<ApkDetailArgs>().apkId, koin)
    }

    //注入Application对象
    private val application: Application by koin.inject<Application>()

    //注入API服务访问接口对象
    private val apiService by koin.inject<ApkRemoteApi>()

    //图片上传管理接口实例对象
    private val uploadRepository by koin.inject<ImageUploader>()

    /**
     * Keyed by local image URI. Entries are never removed, even after their upload is cancelled or
     * fails, so callers check the Deferred's state and result rather than whether a key is
     * present.
     */
    private val uploadMap: MutableMap<Uri, Deferred<UploadResult?>> by lazy { mutableMapOf() }

    //保存过程中发出的事件：Saving 开始保存，Saved 有图片上传失败
    sealed class SaveEvent {
        object Saving : SaveEvent()
        object Saved : SaveEvent()
    }

    /**
     * With no replay or buffer, an event emitted while nobody collects saveEventFlow is dropped.
     */
    private val eventFlow: MutableSharedFlow<SaveEvent> by lazy { MutableSharedFlow() }

    /**
     * Guards only reads and writes of uploadMap. Awaiting an upload happens outside the lock, so a
     * slow upload never blocks other images.
     */
    private val uploadLock: Mutex by lazy { Mutex() }

    val saveEventFlow: Flow<SaveEvent>
        get() = eventFlow

    /**
     * Only a Success replaces manageInfo and images, and it rebuilds images purely from the
     * fetched remote list, which discards any local images. Loading or failure only updates
     * fetchState.
     */
    private fun ManageApkState.applyFetchResult(fetchResult: Async<ManageInfo.Owner>): ManageApkState {
        return if (fetchResult is Success) {
            val info = fetchResult()
            copy(
                manageInfo = info,
                images = info.images.map { ImageWithSize.Remote(it) }.toSet(),
                fetchState = fetchResult,
            )
        } else {
            copy(fetchState = fetchResult)
        }
    }

    //若该图片正在上传且结果有效则不重复上传，否则重新发起上传
    private suspend fun startUpload(uri: Uri) {
        val lastUpload = uploadLock.withLock { uploadMap[uri] }
        // A running upload is awaited and, if it yields a result, kept. A finished or failed one
        // leads to a fresh upload.
        if (lastUpload != null && lastUpload.isActive && lastUpload.await() != null) {
            return
        }
        // The new Deferred replaces the map entry without cancelling the old one. It lives in
        // viewModelScope, so clearing the view model cancels it.
        val uploadAsync = viewModelScope.async(Dispatchers.IO) { uploadRepository.upload(uri) }
        uploadLock.withLock { uploadMap[uri] = uploadAsync }
    }

    //删除APP
    fun delete() {
        loadData(ManageApkState::deleteState, { copy(deleteState = it) }) {
            apiService.deleteApkByOwner(apkId)
        }
    }

    //加载App管理信息
    fun loadManageInfo() {
        loadData(ManageApkState::fetchState, { applyFetchResult(it) }) {
            apiService.loadManageInfoByOwner(apkId)
        }
    }

    //移除本地图片，并取消其上传任务
    fun minus(uri: Uri?) {
        if (uri == null) return
        viewModelScope.launch(Dispatchers.IO) {
            uploadLock.withLock {
                // The cancelled Deferred stays in the map. save never reaches it, because it only
                // reads URIs still in the state.
                uploadMap[uri]?.cancel()
            }
            setState {
                // Drops every local entry with this URI and leaves remote entries untouched.
                val removed = images.filterIsInstance<ImageWithSize.Local>().filter { it.uri == uri }.toSet()
                copy(images = images - removed)
            }
        }
    }

    //移除已上传的图片
    fun minus(info: OssImageInfo?) {
        if (info == null) return
        viewModelScope.launch(Dispatchers.IO) {
            setState {
                val removed = images.filterIsInstance<ImageWithSize.Remote>().filter { it.info == info }.toSet()
                copy(images = images - removed)
            }
        }
    }

    //添加本地图片并开始上传，结束后删除临时文件
    fun plusImage(uri: Uri) {
        val extension = ImageFiles.getExtension(application, uri)
        // Falls back to "png" when no extension can be found.
        val tempFile = ImageFiles.createTempFile(extension ?: "png")
        viewModelScope.launch(Dispatchers.IO) {
            // The temp file is used only to read the image size, while the upload reads the
            // original URI. If the copy fails, nothing is added, and invokeOnCompletion still
            // deletes the file.
            if (ImageReader.copyToFile(application, uri, tempFile) == null) {
                return@launch
            }
            val size = ImageReader.readImageSize(tempFile.absolutePath)
            val local = ImageWithSize.Local(uri, size[0], size[1])
            setState { copy(images = images + local) }
            startUpload(uri)
        }.invokeOnCompletion { tempFile.delete() }
    }

    //保存参数
    fun save() {
        viewModelScope.launch(Dispatchers.IO) {
            eventFlow.emit(SaveEvent.Saving)
            // Images added or removed after this point are not part of this save.
            val snapshot = awaitState()
            val localUris = arrayListOf<Uri>()             //本地图片的URI
            for (image in snapshot.images) {
                if (image is ImageWithSize.Local) localUris.add(image.uri)
            }
            for (uri in localUris) {
                val lastUpload = uploadLock.withLock { uploadMap[uri] }
                // A missing entry or a null result starts a new upload. A running upload is
                // awaited here.
                if (lastUpload == null) {
                    startUpload(uri)
                } else if (lastUpload.await() == null) {
                    startUpload(uri)
                }
            }
            val uploadInfoMap = linkedMapOf<Uri, ImageUploadInfo.Impl>()
            for (uri in localUris) {
                // One failed local upload stops the whole save with Saved and leaves updateState
                // unchanged. For example, with two local images where the second yields null, no
                // request is sent.
                val uploadResult = uploadLock.withLock { uploadMap[uri] }?.await()
                if (uploadResult == null) {
                    eventFlow.emit(SaveEvent.Saved)
                    return@launch
                }
                uploadInfoMap[uri] = ImageUploadInfo.Impl(
                    path = uploadResult.path,
                    ossExtInfo = uploadResult.ossExtInfo,
                    width = uploadResult.width,
                    height = uploadResult.height,
                    type = uploadResult.type,
                )
            }
            val paramList = arrayListOf<ApkImageParam>()
            for(imageWithSize in snapshot.images) {
                // Params follow the set's insertion order. After a fetch and one added image, that
                // is the remote images first, then the local one.
                val paramItem = when (imageWithSize) {
                    is ImageWithSize.Local -> {
                        val uploadInfo = uploadInfoMap[imageWithSize.uri]
                        uploadInfo?.let {
                            ApkImageParam(
                                path = it.path,
                                width = it.width,
                                height = it.height,
                                type = it.type,
                            )
                        }
                    }
                    is ImageWithSize.Remote -> {
                        imageWithSize.info.let {
                            ApkImageParam(
                                path = it.path,
                                width = it.width,
                                height = it.height,
                                type = it.imageType().value,
                            )
                        }
                    }
                }
                // A local image without upload info is skipped. The check above already guarantees
                // an entry for every local URI.
                paramItem?.let { it -> paramList.add(it) }
            }
            //执行保存更新操作
            loadData(ManageApkState::updateState, { copy(updateState = it) }) {
                // The null check uses the snapshot, but the description is read from manageInfo at
                // the moment the block runs, which becomes "" if manageInfo is null.
                if (snapshot.manageInfo != null) {
                    apiService.updateManageInfo(ApkSaveRequest(apkId, manageInfo?.description ?: "", paramList))
                } else {
                    null
                }
            }
        }
    }

    //预览本地图片
    fun showPreview(uri: Uri?) {
        if (uri == null) return
        setState {
            val local = images.filterIsInstance<ImageWithSize.Local>().firstOrNull { it.uri == uri }
            // An unknown URI leaves the state unchanged.
            local?.let { copy(previewImage = it) } ?: this
        }
    }

    //预览已上传的图片
    fun showPreview(info: OssImageInfo?) {
        if (info == null) return
        setState {
            val remote = images.filterIsInstance<ImageWithSize.Remote>().firstOrNull { it.info == info }
            remote?.let { copy(previewImage = it) } ?: this
        }
    }

    //修改描述文字
    fun updateDescription(text: String?) {
        // This has no effect before a successful fetch, because manageInfo is still null. Null
        // text is stored as "".
        setState { copy(manageInfo = manageInfo?.copy(description = text ?: "")) }
    }

}
