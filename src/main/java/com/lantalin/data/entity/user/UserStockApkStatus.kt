package com.lantalin.data.entity.user

/** The review state of an app a user stocked (uploaded), and when it was reached ([time]). */
sealed class UserStockApkStatus(val time: Long) {
    class Pass(val message: String, time: Long) : UserStockApkStatus(time)
    class Refuse(val message: String, time: Long) : UserStockApkStatus(time)
    class Verifying(time: Long) : UserStockApkStatus(time)
    /** A status code the app does not know. */
    class Unknown(time: Long) : UserStockApkStatus(time)
}
