package homeindex

/** The kind of an app row of the home recommendations. */
enum class ApkItemType {
    Normal,
}
