/*
 * Declares paged searches over a group's apps, files, media and notes by search words, plus
 * lookups that turn image info, ids, albums and records into image results, URLs, tokens or an
 * ApkId, all returned as Flows.
 */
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
import kotlinx.coroutines.flow.Flow

interface MediaSearchApi {

    /**
     * Each search takes a PagingParam typed to its own item and returns a PagedResult of that same
     * type.
     */
    fun searchApps(
        pagingParam: PagingParam<AppSearchItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagedResult<AppSearchItem>>

    fun searchFiles(
        pagingParam: PagingParam<FileSearchItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagedResult<FileSearchItem>>

    fun searchMedia(
        pagingParam: PagingParam<GroupFilePlusLocalItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagedResult<GroupFilePlusLocalItem>>

    fun searchNotes(
        pagingParam: PagingParam<DocSearchItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagedResult<DocSearchItem>>

    fun toImageResult(info: OssImageInfo): Flow<ImageResult>

    fun getUrl(id: String): Flow<String>

    /**
     * Listing albums takes only paging, with no group id or search words.
     */
    fun listAlbums(
        pagingParam: PagingParam<ImageResult>
    ): Flow<PagedResult<ImageResult>>

    /**
     * Token lookups for albums and records both take the group id first.
     */
    fun getAlbumToken(
        groupId: String,
        albumId: String,
    ): Flow<String>

    fun getApkInfo(
        groupId: String,
        apkId: String,
    ): Flow<ApkId>

    fun getRecordToken(groupId: String, recordId: String): Flow<String>
}
