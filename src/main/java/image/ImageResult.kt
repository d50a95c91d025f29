package image

/** An image as the media search and the emoticon album give it. */
class ImageResult
