package com.lantalin.ui.element.traditional.page.create.album.dialog

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.create.album.CreateAlbumPagerAdapter
import com.lxj.xpopup.core.BasePopupView

/** Picks the album's apps: the local, liked and search tabs of [CreateAlbumPagerAdapter] in a pager. */
class CreateAlbumApkDialog(private val fragment: Fragment) : BasePopupView(fragment.requireContext()) {

    override fun initPopupContent() {
        addView(ViewPager2(context).apply {
            id = R.id.vpCreateAlbumApk
            adapter = CreateAlbumPagerAdapter(fragment)
        })
    }
}
