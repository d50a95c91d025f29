package app.verify.model

import apkinfo.SimpleApkInfo4
import com.lantalin.data.entity.user.simple.SimpleUserInfo

/** An app's review details: the app and its review log. */
data class VerifyApkSummary(val apkId: String, val apkInfo: SimpleApkInfo4, val versionName: String, val records: List<VerifyApkLog>)

/** A step of the review log: the reviewer and what they noted ([tip]). */
data class VerifyApkLog(val userInfo: SimpleUserInfo, val tip: String, val time: Long)
