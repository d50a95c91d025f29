package com.lantalin.data.network.entity.req

/** A report of the thing [id] of kind [type], with the chosen reasons and optional own words. */
data class ReqReportParam(
    val id: String,
    val type: Int,
    val reasons: List<String>,
    val input: String?,
)
