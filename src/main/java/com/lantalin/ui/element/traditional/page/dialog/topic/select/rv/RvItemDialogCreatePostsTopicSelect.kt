/*
 * Chip for one topic in the topic picker, which shows the KeyValue's value as its label, toggles a
 * delete mark and passes a tap listener to the whole item.
 */
package com.lantalin.ui.element.traditional.page.dialog.topic.select.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemDialogCreatePostsTopicSelectBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A topic in the topic picker, with a delete mark when it can be removed. */
class RvItemDialogCreatePostsTopicSelect(context: Context) : BaseRvItemConstraintLayout<RvItemDialogCreatePostsTopicSelectBinding>(context) {

    override val viewBinding: RvItemDialogCreatePostsTopicSelectBinding = RvItemDialogCreatePostsTopicSelectBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue) {
        // The value, not the key, is the shown text.
        viewBinding.tvRvItemDialogCreatePostsTopicSelect.text = info.value
    }

    fun setShowDelete(show: Boolean) {
        // false hides the mark with GONE; true shows it.
        viewBinding.ivRvItemDialogCreatePostsTopicSelectDelete.isVisible = show
    }

    fun setClick(click: View.OnClickListener?) {
        // Bound on the row itself, so the label and the mark share one tap target.
        bindClick(click)
    }
}
