package com.lantalin.data.entity.report

/**
 * What a report is about: the thing's [id] and its kind [type], as the report request sends them.
 * The tree gives no kind codes; 1 to 5 are this file's own numbering.
 */
sealed class ReportArgs(val id: String, val type: Int) {

    data class User(val userId: String) : ReportArgs(userId, 1)

    data class Album(val albumId: String) : ReportArgs(albumId, 2)

    data class Reply(val replyId: String) : ReportArgs(replyId, 3)

    data class Apk(val apkId: String) : ReportArgs(apkId, 4)

    data class Posts(val postsId: String) : ReportArgs(postsId, 5)
}
