/*
 * Opens the post page by hosting GaltaFenFragment in FragmentHostActivity with the given
 * arguments.
 */
package navigation

import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.posts.GaltaFenFragment
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs

/** Opens a post's page. */
object PostsDetailNavigator {
    fun navigate(args: GaltaFenArgs) {
        FragmentHostActivity.start(GaltaFenFragment::class.java, args)
    }
}
