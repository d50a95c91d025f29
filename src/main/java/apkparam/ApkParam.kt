package apkparam

/** App parameters sent by ApkRemoteApi.submitApkParam. */
class ApkParam
