package com.lantalin.data.entity.media

/** A patch kind, by the server's code [value]. */
data class PatchType(val value: Int)
