package com.lantalin.ui.element.traditional.page.manage.record

import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.upload.list.ApkUloadListFrag

/** The records page's pages, in the order of its tabs: downloads, uploads, updates. */
class ManageRecordAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {

    override fun getCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ManageRecordDloadFrag()
        1 -> ApkUloadListFrag()
        else -> ManageRecordUpdateFrag()
    }
}
