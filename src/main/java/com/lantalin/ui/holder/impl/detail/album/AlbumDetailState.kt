/*
 * Holds what an album's page shows, before the detail load and after it. The args constructor
 * fills the header from what the list showed: its title, app count and icons. Every other header
 * field starts as zero, false or empty, and the cover is the first icon. apkList pairs each paged
 * app with its button status.
 */
package com.lantalin.ui.holder.impl.detail.album

import albumdetail.AlbumDetailInfo
import apkinfo.ApkInfo
import apkstatus.ApkBtnStatus
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import paging.PagingData

/**
 * An album's page: its header ([albumInfo], first filled from the args), the paged apps matching
 * [searchKey], each app's button status and the delete request.
 */
data class AlbumDetailState(
    val albumId: String,
    val source: String?,
    val albumInfo: AlbumDetailInfo,
    val coverUrl: String?,
    val searchKey: String = "",
    val pagingData: PagingData<ApkInfo> = PagingData(),
    val statuses: Map<String, ApkBtnStatus> = emptyMap(),
    val deleteAsync: Async<Unit> = Uninitialized,
) : MavericksState {

    /**
     * isSelf starts false here, so the own-album entries of the more menu stay off until the
     * detail load replaces albumInfo.
     */
    constructor(args: AlbumDetailArgs) : this(
        albumId = args.albumId,
        source = args.source,
        albumInfo = AlbumDetailInfo(
            title = args.title, desc = "", createTime = 0L, updateTime = 0L,
            isFollow = false, isCollect = false, isSelf = false,
            collectCount = 0, postCount = 0, shareCount = 0, downloadCount = 0,
            apkCount = args.apkCount, iconList = args.iconList, apkNames = emptyList(),
            user = SimpleUserInfo(""),
        ),
        coverUrl = args.iconList.firstOrNull(),
    )

    /**
     * Statuses are looked up by apkId, and an app with none shows Idle. For example, with only "a"
     * set to S and apps a and b, the list is (a, S) then (b, Idle).
     */
    val apkList: List<AlbumDetailApkItem>
        get() = pagingData.items.map { AlbumDetailApkItem(it, statuses[it.apkId] ?: ApkBtnStatus.Idle) }
}
