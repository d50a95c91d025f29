package community

/** The header of an app's community. */
class CommunityApkInfo
