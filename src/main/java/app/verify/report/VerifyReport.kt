package app.verify.report

/** A report ([reportId]) on an app ([apkId]) in the report review list. */
data class VerifyReport(val reportId: String, val apkId: String, val reason: String)
