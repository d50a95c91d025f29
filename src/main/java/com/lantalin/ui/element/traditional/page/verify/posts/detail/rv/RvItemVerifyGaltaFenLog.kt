/*
 * An item that shows one review log entry as a single line of text.
 */
package com.lantalin.ui.element.traditional.page.verify.posts.detail.rv

import android.content.Context
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemVerifyGaltaFenLogBinding
import verify.VerifyPostsLogModel

/** One entry of a post's review log. */
class RvItemVerifyGaltaFenLog(context: Context) : BaseRvItemConstraintLayout<RvItemVerifyGaltaFenLogBinding>(context) {
    override val viewBinding = RvItemVerifyGaltaFenLogBinding.inflate(inflater, this)

    fun setRecord(record: VerifyPostsLogModel) {
        // Operator, content and time are joined by a middle dot. For example, operator A, content
        // B and time C read "A · B · C".
        viewBinding.tvRvItemVerifyGaltaFenLogRecord.text = "${record.operator} · ${record.content} · ${record.time}"
    }
}
