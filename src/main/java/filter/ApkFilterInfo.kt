package filter

/** The filters an app list offers (ApkRemoteApi.loadFilterInfo). */
class ApkFilterInfo
