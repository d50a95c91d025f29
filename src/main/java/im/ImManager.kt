package im

/** The IM client as the repositories use it. */
interface ImManager {

    /** Reloads the list of users the signed-in user has blocked. */
    fun refreshBanList()
}
