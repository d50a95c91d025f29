package com.lantalin.data.network.entity.posts.course

/** Body for creating or editing a long posts entry (a course): [id] of the one edited, its [title], [tags] (its topics' keys joined by commas) and its [items] in order. */
data class ReqCreateOrEditCourseParam(
    val id: String?,
    val title: String,
    val tags: String,
    val items: List<Item>,
) {
    /** One item of a course, of [type] ([RespCourseItem.TEXT] ...): a text's [content], an image's or a video's [url], or the [id] of the app, album, post or group it links to. */
    data class Item(val type: Int, val content: String? = null, val url: String? = null, val id: String? = null)
}
