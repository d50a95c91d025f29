package router

import com.lantalin.ui.element.compose.page.others.PersonalOthersActivity

/** Opens a user's profile page. */
object PersonalRouter {
    fun toPersonal(userId: String) {
        PersonalOthersActivity.start(userId)
    }
}
