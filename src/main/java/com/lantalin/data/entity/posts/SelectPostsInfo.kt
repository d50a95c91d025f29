package com.lantalin.data.entity.posts

/** A post offered by the posts picker, or linked from a course: its id and text. */
data class SelectPostsInfo(val id: String, val content: String)
