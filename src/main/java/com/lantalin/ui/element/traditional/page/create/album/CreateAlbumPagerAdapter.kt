/*
 * Pager adapter with three pages, each built as a new child fragment chosen by its position.
 */
package com.lantalin.ui.element.traditional.page.create.album

import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter2
import com.lantalin.ui.element.traditional.page.create.album.child.BaseCreateAlbumFragment
import com.lantalin.ui.element.traditional.page.create.album.child.like.CreateAlbumLikeFragment
import com.lantalin.ui.element.traditional.page.create.album.child.local.CreateAlbumLocalFragment
import com.lantalin.ui.element.traditional.page.create.album.child.search.CreateAlbumSearchFragment

class CreateAlbumPagerAdapter constructor(
    fragment: Fragment
) : BaseFragmentPagerAdapter2(fragment) {

    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Position 1 gives the like page and 2 the search page. Position 0 and any other value fall
     * back to the local page, so an out-of-range position still yields a fragment.
     */
    override fun createFragment(position: Int): BaseCreateAlbumFragment {
        return when (position) {
            1 -> CreateAlbumLikeFragment()
            2 -> CreateAlbumSearchFragment()
            else -> CreateAlbumLocalFragment()
        }
    }

}
