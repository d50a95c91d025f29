package app.model

import app.top.TopType
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssVideoInfo
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import entity.PostsDetailAlbumInfo
import entity.PostsDetailContent

/** A post as its detail page shows it (its writer's [nickname] and [avatar], its text, images and video, when it was written, its topics, its album; a course's title, author and items in [course]), with what the signed-in user may do with it and the group it links to. */
data class PostsDetail(
    val id: String,
    val userId: String?,
    val content: String,
    val images: List<OssImageInfo> = emptyList(),
    val isLiked: Boolean = false,
    val isCollected: Boolean = false,
    val isFollowed: Boolean = false,
    val isHidden: Boolean = false,
    val isTop: Boolean = false,
    val isTopApk: Boolean = false,
    val isTopicTop: Boolean = false,
    val topType: TopType = TopType.None,
    val topicId: String? = null,
    val apkInfo: ApkInfo = ApkInfo.None,
    val permission: Permission = Permission(),
    val groupInfo: GaltaFenGroupInfo? = null,
    val time: Long = 0,
    val topics: List<String> = emptyList(),
    val album: PostsDetailAlbumInfo? = null,
    val video: OssVideoInfo? = null,
    val course: PostsDetailContent? = null,
    val nickname: String = "",
    val avatar: String? = null,
) {
    /** The app a post is about: a listed one, none, or one under review. */
    sealed class ApkInfo {
        data class Normal(val apk: Apk?) : ApkInfo()
        object None : ApkInfo()
        data class Verify(val apk: Apk?) : ApkInfo()
    }

    data class Apk(val apkPkName: String)

    /** Whether the signed-in user may pin the post's replies and manage them. */
    data class Permission(val canTop: Boolean = false, val canManage: Boolean = false)
}
