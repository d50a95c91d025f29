package albuminsert

/** One of my albums that an app can be added to. */
class LocalApkInfo
