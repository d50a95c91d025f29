package posts

/** One post of an app's posts list (ApkRemoteApi.loadGamePostsList): its id and text. */
data class PostItem(val id: String, val content: String)
