package apkinfo

/** A short form of an app waiting for a manager's review. */
class SimpleApkInfo4
