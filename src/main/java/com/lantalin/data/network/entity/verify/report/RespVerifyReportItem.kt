package com.lantalin.data.network.entity.verify.report

/** A reported game. */
class RespVerifyReportItem
