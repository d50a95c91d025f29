package app.square.model

/** The banner at the top of the square home. */
class SquareBanner
