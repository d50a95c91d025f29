package com.lantalin.ui.holder.impl.create.album

import apk.ApkInfo
import apk.ApkStatus
import apkbase.LocalApkInfo
import app.user.entity.LikeInfo
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.apk.TalsaTroInfo
import contract.ApkSource
import createalbum.CreateAlbumCallbacks
import createalbum.CreateAlbumEvent
import kotlinx.coroutines.flow.Flow
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.CreateImageInfo
import com.lantalin.data.entity.uload.UloadStatus
import com.lantalin.ui.element.traditional.R
import com.luck.picture.lib.entity.LocalMedia
import contract.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.Koin
import android.net.Uri
import com.lantalin.data.entity.media.OssSource
import com.luck.picture.lib.config.PictureMimeType
import cover.CoverInfo
import image.ImageRepository
import java.io.File
import paging.PagingParam

/**
 * Makes an album or edits one ([CreateAlbumState.id]): an album to edit is loaded once (its apps' names too), then the
 * title, words, cover and app order change in the state, and [commit] saves it through
 * AlbumRepository.postCreateOrUpdateAlbum.
 */
class CreateAlbumVM(initialState: CreateAlbumState, koin: Koin) : CreateAlbumCallbacks(initialState) {

    private val albumRepository: AlbumRepository by koin.inject()
    private val imageRepository: ImageRepository by koin.inject()

    private val hints = MutableSharedFlow<CreateAlbumEvent>(extraBufferCapacity = 1)

    /** Hints about a save that can't start. */
    val save: SharedFlow<CreateAlbumEvent> get() = hints

    /** Loads the album to edit, unless it is loaded or loading; a new album has nothing to load. */
    fun refresh() = withState { state ->
        val id = state.id ?: return@withState
        if (state.loadAsync is Success || state.loadAsync is Loading) return@withState
        albumRepository.loadAlbumInfo(id).onEach { loadApkNames(id, it.apkList.size) }.execute(Dispatchers.IO) { async ->
            val info = async()
            if (info == null) copy(loadAsync = async)
            else copy(loadAsync = async, title = info.title, desc = info.desc, apkList = info.apkList, hasChanges = false,
                cover = info.cover?.let { CreateImageInfo.RemoteImg(it.url) },
                coverInfo = info.cover?.let { CoverInfo(it.path, it.source.value, it.width, it.height) })
        }
    }

    /** The names of the album's [count] apps, from its app list as the album page loads it; a listed app shows its name. */
    private fun loadApkNames(id: String, count: Int) =
        albumRepository.loadAlbumApkList(PagingParam(1, count.coerceAtLeast(1), emptyList(), null), id, null, null).execute(Dispatchers.IO) { async ->
            copy(apkInfos = apkInfos + async()?.items.orEmpty().map { ApkSource.Remote(it.apkId) to picked(it.apkId, "", it.name) })
        }

    override fun setTitle(title: String) = setState { if (title == this.title) this else copy(title = title, hasChanges = true) }

    override fun setDesc(desc: String) = setState { if (desc == this.desc) this else copy(desc = desc, hasChanges = true) }

    /** A picked cover; it is uploaded at once. */
    fun onMediaSelected(media: LocalMedia) {
        setState {
            copy(cover = CreateImageInfo.LocalImg(CreateImageInfo.Upload(media.availablePath.orEmpty(), UloadStatus.Unknown)), coverInfo = null, hasChanges = true)
        }
        uploadCover()
    }

    override fun retryImage() = uploadCover()

    /** Uploads the picked cover; its state follows the upload, unless another cover took its place meanwhile. */
    private fun uploadCover() = withState { state ->
        val path = (state.cover as? CreateImageInfo.LocalImg)?.upload?.path ?: return@withState
        fun status(status: UloadStatus) = CreateImageInfo.LocalImg(CreateImageInfo.Upload(path, status))
        setState { copy(cover = status(UloadStatus.Working)) }
        viewModelScope.launch(Dispatchers.IO) {
            val uploaded = imageRepository.uploadImage(if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(File(path)))
            setState {
                if ((cover as? CreateImageInfo.LocalImg)?.upload?.path != path) this
                else copy(
                    cover = status(if (uploaded == null) UloadStatus.Fail else UloadStatus.Success),
                    coverInfo = uploaded?.let { CoverInfo(it.url, OssSource.Aws.value, it.width, it.height) },
                )
            }
        }
    }

    override fun callMinusImg() = setState { copy(cover = null, coverInfo = null, hasChanges = true) }

    fun moveApk(from: Int, to: Int) = setState {
        if (from !in apkList.indices || to !in apkList.indices) return@setState this
        val list = apkList.toMutableList()
        list.add(to, list.removeAt(from))
        copy(apkList = list, hasChanges = true)
    }

    /** Takes the listed app [info] out of the album. */
    fun deleteApk(info: ApkInfo) = setState {
        val index = apkInfoList.indexOf(info)
        if (index < 0) this else copy(apkList = apkList.filterIndexed { i, _ -> i != index }, hasChanges = true)
    }

    /** Puts the listed app [info] first. */
    fun topApk(info: ApkInfo) = withState { state -> moveApk(state.apkInfoList.indexOf(info), 0) }

    override val apkListFlow: Flow<CreateAlbumState> get() = stateFlow

    /** Puts an app on this device in the album, or takes it out. */
    override fun toggleApk(info: LocalApkInfo) = toggle(
        ApkSource.Local(info.label, info.pkgName, info.sha256, 0, info.versionName, info.versionCode, info.iconUrl)
    ) { it is ApkSource.Local && it.pkgName == info.pkgName }

    override fun onLikeInfoClick(info: LikeInfo) = toggle(ApkSource.Remote(info.apk.id), picked(info.apk.id, "", info.apk.name)) { it == ApkSource.Remote(info.apk.id) }

    override fun onApkSelected(info: TalsaTroInfo) = toggle(ApkSource.Remote(info.id), picked(info.id, info.icon, info.appName)) { it == ApkSource.Remote(info.id) }

    private fun picked(apkId: String, icon: String, label: String) = ApkInfo(ApkUniqueId.Id(apkId), icon, label, ApkStatus.Stock, apkId)

    private fun toggle(apk: ApkSource, info: ApkInfo? = null, same: (ApkSource) -> Boolean) = setState {
        val list = if (apkList.any(same)) apkList.filterNot(same) else apkList + apk
        copy(apkList = list, apkInfos = if (info == null) apkInfos else apkInfos + (apk to info), hasChanges = true)
    }

    /** Saves the album; a blank title, or a cover not uploaded yet, is refused with a hint. */
    fun commit() = withState { state ->
        if (state.saveAsync is Loading) return@withState
        val upload = (state.cover as? CreateImageInfo.LocalImg)?.upload?.status
        val hint = when {
            state.title.isBlank() -> CreateAlbumEvent.Hint
            upload is UloadStatus.Fail -> CreateAlbumEvent.CoverFailed
            upload != null && upload !is UloadStatus.Success -> CreateAlbumEvent.CoverWorking
            else -> null
        }
        if (hint != null) {
            viewModelScope.launch { hints.emit(hint) }
            return@withState
        }
        albumRepository.postCreateOrUpdateAlbum(state.id, state.title, state.desc, state.coverInfo, state.apkList)
            .execute(Dispatchers.IO) { copy(saveAsync = it) }
    }

    companion object Factory : ViewModelFactory<CreateAlbumVM, CreateAlbumState>() {
        override fun create(context: ViewModelContext, koin: Koin): CreateAlbumVM =
            CreateAlbumVM(CreateAlbumState(context.args<CreateAlbumArgs>()), koin)
    }
}
