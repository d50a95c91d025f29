package com.lantalin.lib.im.entity

/** The group a shared post belongs to. */
data class ImPostsGroupInfo(val id: String, val name: String, val icon: String?)
