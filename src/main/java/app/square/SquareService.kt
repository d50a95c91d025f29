package app.square

import app.top.TopType
import kotlinx.coroutines.flow.Flow

/** Pins a post in the square, an app's community or page, or a topic. */
interface SquareService {

    fun toggleTopPosts2ApkCommunity(postsId: String, isTop: Boolean, apkPkName: String): Flow<Unit>

    fun toggleTopPosts2ApkDetail(postsId: String, isTop: Boolean, apkPkName: String): Flow<Unit>

    fun toggleTopPosts2Square(postsId: String, topType: TopType): Flow<Unit>

    fun toggleTopPosts2Topic(postsId: String, isTop: Boolean, topicId: String): Flow<Unit>
}
