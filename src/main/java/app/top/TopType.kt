package app.top

/** Where a post is pinned in the square: not at all, or at the top. */
enum class TopType {
    None,
    Top,
}
