/*
 * Fetches share text from a view model and reacts to the outcomes of both share-text loading and
 * sharing to IM. bindLoad and bindShare2Im each subscribe to an async field and return this, so
 * they can be chained. shareApk and sharePosts pass through a one-second throttle before calling
 * loadShareText. The loaded result arrives in the bindLoad subscription, which hands it to
 * showDialog. share2ImVM is only observed here, and no share is started on it.
 */
package app.apk.click

import android.content.Context
import androidx.fragment.app.Fragment
import app.album.icon.ApkDownloadErrorToast
import com.airbnb.mvrx.MavericksView
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.apk.share.ShareTextUS
import com.lantalin.ui.holder.impl.apk.share.ShareTextVM
import com.lantalin.data.entity.share.ShareTextRequest
import com.lantalin.data.entity.share.ShareTextResult
import com.lantalin.ui.holder.impl.share.Share2ImState
import com.lantalin.ui.holder.impl.share.Share2ImVM

/**
 * share text util
 * @param shareViewModel 获取分享内容的vm
 */
class ShareUseCase(
    private val context: Context,
    private val shareViewModel: ShareTextVM,
    private val share2ImVM: Share2ImVM,
    private val showDialog: (ShareTextResult) -> Unit,
) {
    /**
     * requireContext runs at construction, so the fragment must already be attached.
     */
    constructor(
        fragment: Fragment,
        shareViewModel: ShareTextVM,
        share2ImVM: Share2ImVM,
        showDialog: (ShareTextResult) -> Unit,
    )
            : this(fragment.requireContext(), shareViewModel, share2ImVM, showDialog)

    fun bindLoad(mavericksView: MavericksView): ShareUseCase {
        with(mavericksView) {
            // uniqueOnly delivers each result once. A failure shows the fetch-failed message, and
            // a success passes the ShareTextResult to showDialog.
            shareViewModel.onAsync(ShareTextUS::loadAsync,
                uniqueOnly(),
                { ApkDownloadErrorToast.showError(it, context, R.string.string_common_fetch_share_failed) },
                { showDialog(it) }
            )
        }
        return this
    }

    fun bindShare2Im(mavericksView: MavericksView): ShareUseCase {
        with(mavericksView) {
            // Both outcomes only show a short toast, and the share result itself is not used.
            share2ImVM.onAsync(Share2ImState::shareAsync,
                uniqueOnly(),
                { ToastUtils.showShort(R.string.string_common_send_share_to_im_failed) },
                { ToastUtils.showShort(R.string.string_common_share_success) },
            )
        }
        return this
    }

    /**
     * Wall-clock milliseconds of the last accepted request. Starting at 0 lets the first request
     * through.
     */
    private var lastSendTime = 0L

    // Ignores requests arriving within one second of the last accepted one
    private fun dispatchThrottled(shareTextRequest: ShareTextRequest) {
        val curTime = System.currentTimeMillis()
        // Example: if lastSendTime is 5000, a call at 5800 is dropped and one at 6000 is accepted.
        // Dropped calls leave lastSendTime unchanged, so the window is measured from the last
        // accepted request.
        val minimumTime = 1000L + lastSendTime
        if (curTime < minimumTime) return
        lastSendTime = curTime

        shareViewModel.loadShareText(shareTextRequest)
    }

    /**
     * 触发事件，分享应用
     */
    fun shareApk(apkId: String) {
        // Apk and posts shares share one throttle, so a posts share within a second of an apk
        // share is dropped.
        dispatchThrottled(ShareTextRequest.ShareApk(apkId))
    }

    /**
     * 触发事件，分享帖子
     */
    fun sharePosts(postsId: String) {
        // Follows the same path as shareApk, differing only in the request variant.
        dispatchThrottled(ShareTextRequest.SharePosts(postsId))
    }
}
