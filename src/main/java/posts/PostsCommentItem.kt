package posts

/** The name the comment converter gives a comment of the user's history. */
typealias PostsCommentItem = app.content.NoteItem
