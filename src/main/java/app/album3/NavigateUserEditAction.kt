/*
 * Navigates to the user edit destination, always passing the Normal user edit arguments.
 */
package app.album3

import com.lantalin.ui.holder.impl.personal.edit.UserEditArgs
import te.UserEditNavigator

internal object NavigateUserEditAction : () -> Unit {
    override fun invoke() {
        UserEditNavigator.navigate(UserEditArgs.Normal)
    }
}
