/*
 * Supplies the apk verify pages: the wait page, plus the record page only when showRecord is true.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.apk

import androidx.fragment.app.Fragment
import com.lantalin.ui.element.traditional.base.BaseFragmentPagerAdapter
import com.lantalin.ui.element.traditional.page.manager.verify.apk.record.ManagerVerifyApkRecordFrag
import com.lantalin.ui.element.traditional.page.manager.verify.apk.wait.ManagerVerifyApkWaitFrag

class ManagerVerifyApkPagerAdapter(
    fragment: Fragment,
    private val showRecord: Boolean
) : BaseFragmentPagerAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Position 1 gives the record page and any other position gives the wait page. With
        // showRecord false, getCount is 1, so only position 0 is asked for.
        return if (position == 1) {
            ManagerVerifyApkRecordFrag()
        } else {
            ManagerVerifyApkWaitFrag()
        }
    }

    override fun getCount(): Int {
        return if (showRecord) {
            2
        } else {
            1
        }
    }
}
