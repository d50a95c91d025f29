package posts

/** The name the posts converter gives a post of the user's history. */
typealias SquarePersonalPosts = app.content.ContentItem
