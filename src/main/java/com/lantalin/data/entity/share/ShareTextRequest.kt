package com.lantalin.data.entity.share

/**
 * What to share as a short link: the thing's id ([url]) and its kind ([length]), as
 * CommonApi.getShortUrl sends them. The tree gives no kind codes; 1 and 2 are this file's own
 * numbering.
 */
sealed class ShareTextRequest(val url: String, val length: Int) {

    data class ShareApk(val apkId: String) : ShareTextRequest(apkId, 1)

    data class SharePosts(val postsId: String) : ShareTextRequest(postsId, 2)
}
