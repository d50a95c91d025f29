package route

import router.PersonalRouter

/** Opens a user's page. */
object UserRoute {
    fun open(userId: String) {
        PersonalRouter.toPersonal(userId)
    }
}
