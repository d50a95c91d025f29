package shield

/** Hides the replies of the author of a reply from the reader. */
interface ShieldListener {
    fun shield(replyId: String)
}
