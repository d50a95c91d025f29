/*
 * Opens the records page inside the generic fragment host activity.
 */
package router

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.manage.record.ManageRecordFragment
import com.lantalin.ui.holder.impl.manage.record.ManageRecordArgs

/** Opens the download/upload/update records. */
object ManageRecordNavigator {
    fun navigate(args: ManageRecordArgs) {
        // The caller's args go to the fragment as they are.
        FragmentHostActivity.start(ManageRecordFragment::class.java, args)
    }
}
