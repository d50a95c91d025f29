package download

/** The state and details of a download group (ApkRemoteApi.fetchApkGroup). */
class DownloadInfoState
