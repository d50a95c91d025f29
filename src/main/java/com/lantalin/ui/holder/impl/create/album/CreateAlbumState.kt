package com.lantalin.ui.holder.impl.create.album

import albumedit.AlbumEditInfo
import apk.ApkInfo
import apk.ApkStatus
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.apk.ApkUniqueId
import com.lantalin.data.entity.common.CreateImageInfo
import contract.ApkSource
import cover.CoverInfo

/**
 * The album editor: the album ([id], null for a new one), what the user typed, the cover (with
 * [coverInfo], how it is sent once uploaded), the apps in it (with [apkInfos], how a picked or loaded app looks), whether anything changed since the load, and
 * the load and save requests.
 */
data class CreateAlbumState(
    val id: String?,
    val title: String = "",
    val desc: String = "",
    val cover: CreateImageInfo? = null,
    val coverInfo: CoverInfo? = null,
    val apkList: List<ApkSource> = emptyList(),
    val apkInfos: Map<ApkSource, ApkInfo> = emptyMap(),
    val hasChanges: Boolean = false,
    val loadAsync: Async<AlbumEditInfo> = Uninitialized,
    val saveAsync: Async<Unit> = Uninitialized,
) : MavericksState {

    constructor(args: CreateAlbumArgs) : this(id = args.id)

    /** The apps as the editor lists them, in [apkList]'s order; an app with no picked look shows what its source holds. */
    val apkInfoList: List<ApkInfo>
        get() = apkList.map { source ->
            apkInfos[source] ?: when (source) {
                is ApkSource.Local -> ApkInfo(ApkUniqueId.PkgWithArea(source.pkgName, ""), source.iconPath, source.appName, ApkStatus.Stock, source.pkgName)
                is ApkSource.Remote -> ApkInfo(ApkUniqueId.Id(source.apkId), "", source.apkId, ApkStatus.Stock, source.apkId)
            }
        }
}
