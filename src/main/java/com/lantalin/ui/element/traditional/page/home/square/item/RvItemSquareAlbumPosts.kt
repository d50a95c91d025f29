/*
 * Renders an album post in the square feed as separate bind steps. setAlbumInfo, setPostsInfo,
 * setTime, setLikeCount and setVerifyStatus each write only their own views, so the caller can run
 * them in any order. The album part fills an inner list with one icon model per app icon, followed
 * by a count model. setVerifyBtnVisible shows the review buttons, setPassClick and setRefuseClick
 * wire them, and setClick covers the whole row.
 */
package com.lantalin.ui.element.traditional.page.home.square.item

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemSquareAlbumPostsBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.data.entity.square.SquareItem
import mapper.TimeFormatter
import period.PeriodData
import verify.VerifyPostsStatus

/** A post from an album in the square feed, with its likes and review status. */
class RvItemSquareAlbumPosts(context: Context) : BaseRvItemConstraintLayout<RvItemSquareAlbumPostsBinding>(context) {
    override val viewBinding = RvItemSquareAlbumPostsBinding.inflate(inflater, this)

    /**
     * The button labels never change, so they are set once when the view is built rather than on
     * each bind.
     */
    init {
        viewBinding.btnRvItemSquareAlbumPostsPass.setText(R.string.string_rv_item_verify_pass)
        viewBinding.btnRvItemSquareAlbumPostsRefuse.setText(R.string.string_rv_item_verify_refuse)
    }

    /**
     * Icon models get ids by position, and the count model is always last with the id "count".
     * Three icons give icon0, icon1, icon2 and then count; with no icons the inner list holds only
     * the count.
     */
    fun setAlbumInfo(info: SquareItem.Posts.AlbumInfo) {
        viewBinding.tvRvItemSquareAlbumPostsAlbumTitle.text = info.title
        // apkCount is the format argument of a string resource, so the wording lives in resources.
        viewBinding.tvRvItemSquareAlbumPostsAlbumCount.text = context.getString(R.string.string_rv_item_apk_count, info.apkCount)
        // The album's apps: their icons, then how many it holds.
        viewBinding.rvRvItemSquareAlbumPostsAlbumApks.setModels(
            info.icons.mapIndexed { index, icon -> SquareApksIconModel().setId("icon$index").info(icon) } +
                SquareApksCountModel().setId("count").setInfo(info.apkCount)
        )
    }

    fun setPostsInfo(info: SquareItem.Posts.PostsInfo) {
        // Only nickname and content are shown from the post info.
        viewBinding.tvRvItemSquareAlbumPostsNickname.text = info.nickname
        viewBinding.tvRvItemSquareAlbumPostsContent.text = info.content
    }

    fun setTime(time: PeriodData) {
        // The raw time is turned into the shown text by TimeFormatter.friendlyTime.
        viewBinding.tvRvItemSquareAlbumPostsTime.text = TimeFormatter.friendlyTime(time.time)
    }

    fun setLikeCount(count: Long) {
        // The Long count is formatted through a string resource, not printed bare.
        viewBinding.tvRvItemSquareAlbumPostsLike.text = context.getString(R.string.string_rv_item_like_count, count)
    }

    /** Shows the reviewer's pass and refuse buttons. */
    fun setVerifyBtnVisible(visible: Boolean) {
        viewBinding.btnRvItemSquareAlbumPostsPass.isVisible = visible
        viewBinding.btnRvItemSquareAlbumPostsRefuse.isVisible = visible
    }

    fun setVerifyStatus(status: VerifyPostsStatus) {
        // Reviewing, Passed and Rejected each map to their label, and Unknown maps to null.
        val text = when (status) {
            VerifyPostsStatus.Reviewing -> R.string.string_rv_item_verify_reviewing
            VerifyPostsStatus.Passed -> R.string.string_rv_item_verify_passed
            VerifyPostsStatus.Rejected -> R.string.string_rv_item_verify_rejected
            VerifyPostsStatus.Unknown -> null
        }
        // With no label the status view is hidden, and its old text is left unwritten.
        viewBinding.tvRvItemSquareAlbumPostsStatus.isVisible = text != null
        if (text != null) viewBinding.tvRvItemSquareAlbumPostsStatus.setText(text)
    }

    fun setPassClick(listener: View.OnClickListener?) {
        // Each review button gets its own listener through bindClick, apart from the row's click
        // set by setClick.
        viewBinding.btnRvItemSquareAlbumPostsPass.bindClick(listener)
    }

    fun setRefuseClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemSquareAlbumPostsRefuse.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        // Binds the whole row through bindClick; the review buttons keep their own listeners.
        bindClick(listener)
    }
}
