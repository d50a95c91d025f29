package app.square.model

import com.lantalin.data.network.entity.apk.resp.RespSimpleApkInfo10
import com.lantalin.data.network.entity.square.RespSquareAlbumPostsInfo
import com.lantalin.data.network.entity.square.RespSquareCourseItem
import com.lantalin.data.network.entity.square.RespSquareGroupPostsInfo
import com.lantalin.data.network.entity.square.RespSquarePostsInfo

/**
 * 广场栏目
 */
sealed class SquareItem2 {

    /**
     * 普通动态
     * @property squareId ID
     * @property postsInfo 动态信息
     * @property apkInfo 应用信息
     */
    data class NormalPosts(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val apkInfo: RespSimpleApkInfo10?,
    ) : SquareItem2()

    /**
     * 课程动态
     * @property squareId ID
     * @property courseInfo 课程信息
     */
    data class CoursePosts(
        val squareId: String,
        val courseInfo: RespSquareCourseItem,
    ) : SquareItem2()

    /**
     * 群组动态
     * @property squareId ID
     * @property groupInfo 群组信息
     */
    data class GroupPosts(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val groupInfo: RespSquareGroupPostsInfo,
    ) : SquareItem2()

    /**
     * 相册动态
     * @property squareId ID
     * @property postsInfo 动态信息
     * @property albumInfo 相册信息
     */
    data class AlbumPosts(
        val squareId: String,
        val postsInfo: RespSquarePostsInfo,
        val albumInfo: RespSquareAlbumPostsInfo
    ) : SquareItem2()
}
