package app.media.search

import apps.AppSearchItem
import com.lantalin.common.entity.value.apk.ApkId
import com.lantalin.data.entity.media.OssImageInfo
import docs.DocSearchItem
import files.FileSearchItem
import group.file.GroupFilePlusLocalItem
import image.ImageResult
import paging.PagedResult
import paging.PagingParam
import xt.f_2

/**
 * Each search is scoped to one groupId and returns one page per call. The page is described by a
 * pagingParam typed to that search's own item.
 */
interface MediaSearchApi {

    fun searchApps(
        pagingParam: PagingParam<AppSearchItem>,
        groupId: String,
        searchWords: String,
    ): f_2<PagedResult<AppSearchItem>>

    fun searchFiles(
        pagingParam: PagingParam<FileSearchItem>,
        groupId: String,
        searchWords: String,
    ): f_2<PagedResult<FileSearchItem>>

    fun searchMedia(
        pagingParam: PagingParam<GroupFilePlusLocalItem>,
        groupId: String,
        searchWords: String,
    ): f_2<PagedResult<GroupFilePlusLocalItem>>

    fun searchNotes(
        pagingParam: PagingParam<DocSearchItem>,
        groupId: String,
        searchWords: String,
    ): f_2<PagedResult<DocSearchItem>>

    /**
     * Converts stored image info into the same ImageResult type that listAlbums pages over.
     */
    fun toImageResult(info: OssImageInfo): f_2<ImageResult>

    fun getUrl(id: String): f_2<String>

    /**
     * Unlike the search calls, this takes no groupId.
     */
    fun listAlbums(
        pagingParam: PagingParam<ImageResult>
    ): f_2<PagedResult<ImageResult>>

    fun getAlbumToken(
        groupId: String,
        albumId: String,
    ): f_2<String>

    fun getApkInfo(
        groupId: String,
        apkId: String,
    ): f_2<ApkId>

    fun getRecordToken(groupId: String, recordId: String): f_2<String>
}
