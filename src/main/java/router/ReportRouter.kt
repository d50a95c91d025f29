package router

import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.report.ReportFragment
import com.lantalin.ui.holder.impl.report.ReportPageArgs

/** Opens the report page for an album, a user or another thing [ReportArgs] names. */
object ReportRouter {
    fun toReport(args: ReportArgs) {
        FragmentHostActivity.start(ReportFragment::class.java, ReportPageArgs(args))
    }

    fun navigate(args: ReportArgs) = toReport(args)
}
