package model.course.video

/** A video item of a course. */
class Video
