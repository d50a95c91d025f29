/*
 * Function object that reads the fragment's apkBtnStatusViewModel property each time it is
 * invoked, not once when the object is built.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import com.lantalin.ui.holder.impl.apk.ApkBtnStatusViewModel

internal class ViewModelFactory(private val fragment: AlbumDetailFragment) : () -> ApkBtnStatusViewModel {
    override fun invoke(): ApkBtnStatusViewModel {
        return fragment.apkBtnStatusViewModel
    }
}
