/*
 * Starts the user-edit page as a fragment hosted in FragmentHostActivity, passing it the caller's
 * args.
 */
package te

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.personal.edit.UserEditFragment
import com.lantalin.ui.holder.impl.personal.edit.UserEditArgs

/** Opens the user-edit page. */
object UserEditNavigator {
    fun navigate(args: UserEditArgs) {
        FragmentHostActivity.start(UserEditFragment::class.java, args)
    }
}
