package app.model

/** The image of a reply as the reply view model names it. */
typealias ImageData = media.ImageInfo
