package media

/** An image attached to a reply. */
class ImageInfo
