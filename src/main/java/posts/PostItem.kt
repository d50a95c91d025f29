package posts

/** One post of an app's posts list (ApkRemoteApi.loadGamePostsList). */
class PostItem
