package app.verify.report

/** A reported app in the report review list. */
data class VerifyReport(val reason: String)
