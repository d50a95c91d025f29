/*
 * Declares the data sources behind the selection screens: APKs, users, albums, post groups and
 * posts. Every method returns a Flow. Paged methods take a PagingParam of the item type and emit
 * PagedResult pages.
 */
package app.select.repository

import com.lantalin.data.entity.posts.PostsGroupInfo
import com.lantalin.data.entity.posts.SelectAlbumInfo
import com.lantalin.data.entity.posts.SelectPostsInfo
import com.lantalin.data.entity.select.album.SelectAlbumType
import com.lantalin.data.entity.select.apk.SelectApkInfo
import com.lantalin.data.entity.select.posts.SelectPostsType
import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import kotlinx.coroutines.flow.Flow
import paging.PagedResult
import paging.PagingParam

interface SelectRepository {
    fun getSelectApks(userLocalList: Boolean): Flow<List<SelectApkInfo>>

    /**
     * pageRemoteApks and pageSelectApks have the same signature, so only the implementation
     * separates them.
     */
    fun pageRemoteApks(
        searchWords: String,
        pagingParam: PagingParam<SelectApkInfo.RemoteApk>
    ): Flow<PagedResult<SelectApkInfo.RemoteApk>>

    fun pageSelectApks(
        searchWords: String,
        pagingParam: PagingParam<SelectApkInfo.RemoteApk>
    ): Flow<PagedResult<SelectApkInfo.RemoteApk>>

    fun pageSelectUsers(
        searchWords: String,
        pagingParam: PagingParam<SimpleUserInfo3>
    ): Flow<PagedResult<SimpleUserInfo3>>

    /**
     * Album and post paging take pagingParam first and searchWords last, the reverse of the APK
     * and user methods, so positional calls must follow each signature.
     */
    fun pageSelectAlbums(
        pagingParam: PagingParam<SelectAlbumInfo>,
        type: SelectAlbumType,
        searchWords: String
    ): Flow<PagedResult<SelectAlbumInfo>>

    fun getPostsGroups(isShortPosts: Boolean): Flow<List<PostsGroupInfo>>

    fun pageSelectPosts(
        pagingParam: PagingParam<SelectPostsInfo>,
        type: SelectPostsType,
        postsId: String,
        searchWords: String
    ): Flow<PagedResult<SelectPostsInfo>>
}
