package app.verify.report

/** A reported app in the report review list. */
class VerifyReport
