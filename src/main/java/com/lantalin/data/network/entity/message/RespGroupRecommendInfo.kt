/*
 * A recommended group as the server lists it: its profile, member count, rank, score and category.
 */
package com.lantalin.data.network.entity.message

data class RespGroupRecommendInfo(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val intro: String,
    val memberCount: Int,
    val rank: Int,
    val score: Double,
    val category: String,
)
