package com.lantalin.data.network.entity.square

/** The course of a course post in the square: its id, title, its author's nickname and avatar, and when it was written. */
data class RespSquareCourseItem(
    val id: String,
    val title: String?,
    val nickname: String?,
    val avatar: String?,
    val time: Long = 0,
)
