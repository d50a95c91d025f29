/*
 * Navigates to the manage record destination, always passing the Dload arguments.
 */
package app.album3

import com.lantalin.ui.holder.impl.manage.record.ManageRecordArgs
import router.ManageRecordNavigator

internal object NavigateManageRecordAction : () -> Unit {
    override fun invoke() {
        ManageRecordNavigator.navigate(ManageRecordArgs.Dload)
    }
}
