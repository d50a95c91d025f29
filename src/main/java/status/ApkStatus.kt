package status

/** An app's state as its detail page shows it (ApkRemoteApi.loadApkDetail). */
class ApkStatus
