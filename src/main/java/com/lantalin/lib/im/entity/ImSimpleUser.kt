package com.lantalin.lib.im.entity

/** The author of a shared post. */
data class ImSimpleUser(val id: String, val avatar: String?, val nick: String?)
