/*
 * Binds one user in a rank list: place, avatar, nickname and one number. Which field supplies the
 * number depends on the kind of ranking.
 */
package com.lantalin.ui.element.traditional.page.home.message.rank

import android.content.Context
import android.view.View
import app.rank.user.RankUserItem
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemHomeMsgRankBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** A user in a rank list: place, avatar, name and the ranked number. */
class RvItemHomeMsgRank(context: Context) : BaseRvItemConstraintLayout<RvItemHomeMsgRankBinding>(context) {
    override val viewBinding = RvItemHomeMsgRankBinding.inflate(inflater, this)

    fun setClick(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setInfo(info: RankUserItem) {
        // The place is printed as it is; for example, 1 for the first user.
        viewBinding.tvRvItemHomeMsgRankSort.text = info.sort.toString()
        viewBinding.ivRvItemHomeMsgRankAvatar.loadImage(info.userInfo.avatar)
        viewBinding.tvRvItemHomeMsgRankUser.text = info.userInfo.nickname
        // Each kind of ranking keeps its value in its own field. ActiveTime uses time,
        // YesterdayExperience uses experience, and the others use number. Each value is shown
        // through toString with no unit.
        viewBinding.tvRvItemHomeMsgRankNumber.text = when (val number = info.numberType) {
            is RankUserItem.RankNumberType.ActiveTime -> number.time.toString()
            is RankUserItem.RankNumberType.ActiveDays -> number.number.toString()
            is RankUserItem.RankNumberType.YesterdayExperience -> number.experience.toString()
            is RankUserItem.RankNumberType.DloaderCount -> number.number.toString()
            is RankUserItem.RankNumberType.LikeCount -> number.number.toString()
            is RankUserItem.RankNumberType.InvitedCount -> number.number.toString()
            // No number here: setting null makes the TextView show nothing and clears a value left
            // from a reused row.
            RankUserItem.RankNumberType.NoValueNumber -> null
        }
    }
}
