/*
 * Builds its content in code: a vertical column with a Done text that closes the popup, above a
 * pager whose pages come from CreateAlbumPagerAdapter.
 */
package com.lantalin.ui.element.traditional.page.create.album.dialog

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.create.album.CreateAlbumPagerAdapter
import com.lxj.xpopup.core.BasePopupView

/** Picks the album's apps: the local, liked and search tabs of [CreateAlbumPagerAdapter] in a pager, under a Done control that closes it. */
class CreateAlbumApkDialog(private val fragment: Fragment) : BasePopupView(fragment.requireContext()) {

    override fun initPopupContent() {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                id = R.id.btnCreateAlbumApkDone
                setText(R.string.string_create_album_apk_done)
                setOnClickListener { dismiss() }
            })
            // Height 0 with weight 1 lets the pager take all the height the Done text leaves.
            addView(ViewPager2(context).apply {
                id = R.id.vpCreateAlbumApk
                // The adapter is built from the fragment kept from the constructor, which is why
                // that parameter is stored as a field.
                adapter = CreateAlbumPagerAdapter(fragment)
            }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }
}
