package download

/** How an app is to be downloaded (ApkRemoteApi.loadApkDownType). */
class DownType
