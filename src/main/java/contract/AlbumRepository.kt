/*
 * Declares the album operations, each answering with a Flow that callers collect for the result.
 * It covers reads of an album's edit info, detail and app pages, searches and the index list, and
 * writes that create or update an album, add one app, delete and toggle a collection. Paged reads
 * take a PagingParam of the item type and answer a PageResult of it.
 */
package contract

import albumdetail.AlbumDetailInfo
import albumedit.AlbumEditInfo
import albuminsert.LocalApkInfo
import apkinfo.ApkInfo
import cover.CoverInfo
import homeindex.IndexAlbumInfo
import kotlinx.coroutines.flow.Flow
import localalbum.LocalAlbumApp
import paging.PageResult
import paging.PagingParam

/** Albums: load, search, create or edit, add an app, delete, collect. */
interface AlbumRepository {

    fun loadAlbumInfo(albumId: String): Flow<AlbumEditInfo>

    fun loadAlbumDetail(
        albumId: String,
        pagingParam: PagingParam<ApkInfo>,
        userId: String?,
    ): Flow<AlbumDetailInfo>

    fun loadInsertItem(
        pagingParam: PagingParam<LocalApkInfo>,
        apkId: String,
    ): Flow<PageResult<LocalApkInfo>>

    fun searchAlbum(
        pagingParam: PagingParam<IndexAlbumInfo>,
        keywords: String?,
    ): Flow<PageResult<IndexAlbumInfo>>

    fun loadIndexAlbum(
        pagingParam: PagingParam<IndexAlbumInfo>,
    ): Flow<PageResult<IndexAlbumInfo>>

    fun loadCreateAlbumLocalAppList(): Flow<List<LocalAlbumApp>>

    /**
     * The apkList may mix apps installed on this device (ApkSource.Local) with apps the server
     * knows only by id (ApkSource.Remote).
     */
    fun postCreateOrUpdateAlbum(
        id: String?,
        title: String,
        desc: String?,
        coverInfo: CoverInfo?,
        apkList: List<ApkSource>,
    ): Flow<Unit>

    fun postInsertAlbum(
        albumId: String,
        apkId: String,
    ): Flow<Unit>

    fun loadAlbumApkList(
        pagingParam: PagingParam<ApkInfo>,
        albumId: String,
        userId: String?,
        type: String?,
    ): Flow<PageResult<ApkInfo>>

    fun deleteAllAlbum(albumId: String): Flow<Unit>

    fun deleteAlbum(albumId: String): Flow<Unit>

    fun updateAlbumCollect(albumId: String, curHasCollected: Boolean): Flow<String>
}
