package createalbum

import apkbase.LocalApkInfo
import app.paging.BaseViewModel
import app.user.entity.LikeInfo
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.holder.impl.create.album.CreateAlbumState
import kotlinx.coroutines.flow.Flow

/** What the album editor's app tabs and handlers call on the editor's view model: its state, picking an app, the title, words and cover. */
abstract class CreateAlbumCallbacks(initialState: CreateAlbumState) : BaseViewModel<CreateAlbumState>(initialState) {
    abstract val apkListFlow: Flow<CreateAlbumState>
    abstract fun toggleApk(info: LocalApkInfo)
    abstract fun onLikeInfoClick(info: LikeInfo)
    abstract fun onApkSelected(info: TalsaTroInfo)
    abstract fun setTitle(title: String)
    abstract fun setDesc(desc: String)
    abstract fun retryImage()
    abstract fun callMinusImg()
}
