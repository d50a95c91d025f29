package com.lantalin.data.network.entity.verify.report

/** A reported game. */
data class RespVerifyReportItem(val reason: String)
