package model.course.video

/** A video item of a course: its address and its cover image's address. */
data class Video(val url: String, val cover: String)
