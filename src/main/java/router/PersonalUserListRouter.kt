/*
 * Opens a user list page inside the generic fragment host activity, handing it the caller's args
 * exactly as they were given.
 */
package router

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.personal.list.user.PersonalUserListFragment
import com.lantalin.ui.holder.impl.personal.list.user.PersonalUserListArgs

/** Opens a user's followers, follows or new users. */
object PersonalUserListRouter {
    fun open(args: PersonalUserListArgs) {
        FragmentHostActivity.start(PersonalUserListFragment::class.java, args)
    }
}
