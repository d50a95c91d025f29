package com.lantalin.ui.element.traditional.page.detail.album

import zj.ApkDownloadViewModel

/**
 * Looks up the view model on each call instead of capturing it at construction.
 */
internal class ViewModelFactory(private val fragment: AlbumDetailFragment) : () -> ApkDownloadViewModel {
    override fun invoke(): ApkDownloadViewModel {
        return fragment.getApkDownloadViewModel()
    }
}
