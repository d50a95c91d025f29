package posts

/** One post about a game (ApkRemoteApi.fetchGamePostsPage). */
class GamePost
