package app.media.search

import api.GroupCollectionApi
import app.apk.remote.PackageLocalApi
import app.repository.BaseRepository
import albuminfo.GroupFilePlusAlbumInfo
import apps.AppSearchItem
import com.lantalin.common.entity.value.apk.ApkId
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.network.entity.chat.emoticon.RespEmoticonInfo
import com.lantalin.data.network.entity.chat.group.files.ReqGroupFilePlusLocalParam
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusAlbumItem
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusCollectionItem
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusLikeItem
import com.lantalin.data.network.entity.common.img.ReqImageUrlParam
import docs.DocSearchItem
import files.FileSearchItem
import filestatus.GroupFilePlusStatus
import group.file.GroupFilePlusLocalInfo
import groupfile.GroupFileInfo
import group.file.GroupFilePlusLocalItem
import image.ImageResult
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam

/**
 * The group's media search and the user's emoticons over GroupCollectionApi: the apps, albums and
 * local packages that may be added to a group's files, the group's files themselves, adding and
 * deleting one, and the emoticon album (listed, added, deleted).
 */
class MediaSearchApiImpl(koin: Koin) : BaseRepository(koin), MediaSearchApi {

    private val api by koin.inject<GroupCollectionApi>()
    private val packageLocalApi by koin.inject<PackageLocalApi>()

    override fun searchApps(pagingParam: PagingParam<AppSearchItem>, groupId: String, searchWords: String): Flow<PagedResult<AppSearchItem>> =
        requestPaging(pagingParam, { it: RespGroupFilePlusLikeItem -> AppSearchItem(it.id, SimpleApkInfo6(it.icon, it.label), GroupFilePlusStatus.of(it.isAdd)) }) { param ->
            api.getLikePageList(param, groupId, searchWords)
        }

    override fun searchFiles(pagingParam: PagingParam<FileSearchItem>, groupId: String, searchWords: String): Flow<PagedResult<FileSearchItem>> =
        requestPaging(pagingParam, { it: RespGroupFilePlusAlbumItem -> FileSearchItem(GroupFilePlusAlbumInfo(it.id, it.title.orEmpty(), it.icons.orEmpty(), it.apkCount), GroupFilePlusStatus.of(it.isAdd)) }) { param ->
            api.getLogPageList(param, groupId, searchWords)
        }

    /** The packages on this device whose label holds [searchWords] and that the store knows, in one page. */
    override fun searchMedia(pagingParam: PagingParam<GroupFilePlusLocalItem>, groupId: String, searchWords: String): Flow<PagedResult<GroupFilePlusLocalItem>> =
        requestFlow({ items: List<GroupFilePlusLocalItem> -> PagedResult(items = items, page = 1, hasPrevious = false, hasNext = false) }) {
            val packages = packageLocalApi.loadAllPackages().filter { !it.isSystemApp && it.label.contains(searchWords, ignoreCase = true) }
            val known = api.addPreGroupCollection(ReqGroupFilePlusLocalParam(groupId, packages.map { it.pkgName }))
            known.mapNotNull { info ->
                packages.firstOrNull { it.pkgName == info.pkgName }?.let {
                    GroupFilePlusLocalItem(
                        GroupFilePlusLocalInfo(info.apkId, it.pkgName, it.iconUrl, it.label, it.versionCode, it.versionName, it.sha256),
                        GroupFilePlusStatus.of(info.isAdd),
                    )
                }
            }
        }

    override fun searchNotes(pagingParam: PagingParam<DocSearchItem>, groupId: String, searchWords: String): Flow<PagedResult<DocSearchItem>> =
        requestPaging(pagingParam, { it: RespGroupFilePlusCollectionItem ->
            DocSearchItem(it.id, it.type,
                it.apk?.run { GroupFileInfo.ApkInfo(id, icon.orEmpty(), label.orEmpty(), versionName.orEmpty()) } ?: GroupFileInfo.ApkInfo(),
                it.album?.run { GroupFileInfo.AlbumInfo(id, title.orEmpty(), icons.orEmpty(), apkCount) } ?: GroupFileInfo.AlbumInfo())
        }) { param ->
            api.getCollectionPageList(param, groupId, searchWords)
        }

    /** Adds the image to the user's emoticons. */
    override fun toImageResult(info: OssImageInfo): Flow<ImageResult> =
        requestFlow(::toImageResult) { api.addEmoticon(ReqImageUrlParam(info.path, info.source.value, info.width, info.height)) }

    /** Deletes emoticon [id]; the flow gives the id back once the server has. */
    override fun getUrl(id: String): Flow<String> = requestFlow({ _: Any -> id }) { api.deleteEmoticon(id) }

    override fun listAlbums(pagingParam: PagingParam<ImageResult>): Flow<PagedResult<ImageResult>> =
        requestPaging(pagingParam, ::toImageResult) { param -> api.getMaterialsPageList(param) }

    /** Adds album [albumId] to group [groupId]'s files; the flow gives the album id back. */
    override fun getAlbumToken(groupId: String, albumId: String): Flow<String> =
        requestFlow({ _: Any -> albumId }) { api.addGroupCollection(groupId, albumId, TYPE_ALBUM) }

    /** Adds app [apkId] to group [groupId]'s files. */
    override fun getApkInfo(groupId: String, apkId: String): Flow<ApkId> =
        requestFlow({ _: Any -> ApkId(apkId) }) { api.addGroupCollection(groupId, apkId, TYPE_APK) }

    /** Deletes file record [recordId] from group [groupId]'s files. */
    override fun getRecordToken(groupId: String, recordId: String): Flow<String> =
        requestFlow({ _: Any -> recordId }) { api.deleteGroupCollection(groupId, recordId) }

    private fun toImageResult(info: RespEmoticonInfo) = ImageResult(info.id, info.path, info.width, info.height, info.url)

    companion object {
        /** The type of a group file that is an app. */
        const val TYPE_APK = 1

        /** The type of a group file that is an album. */
        const val TYPE_ALBUM = 2
    }
}
