/*
 * A home notice: its id, title, content and a list of URL strings.
 */
package com.lantalin.data.network.entity.home

data class RespHomeNoticeInfo(
    val id: String,
    val title: String,
    val content: String,
    val url: List<String>,
)
