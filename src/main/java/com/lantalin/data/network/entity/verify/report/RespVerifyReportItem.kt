package com.lantalin.data.network.entity.verify.report

/** A report ([reportId]) on a game ([gameId]), with its reason. */
data class RespVerifyReportItem(val reportId: String, val gameId: String, val reason: String)
