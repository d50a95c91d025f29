/*
 * A topic chip that shows the value half of a KeyValue, not its key, with the click bound to the
 * whole chip.
 */
package com.lantalin.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreatePostsTopicBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A topic chosen for a new post. */
class RvItemCreatePostsTopic(context: Context) : BaseRvItemConstraintLayout<RvItemCreatePostsTopicBinding>(context) {

    override val viewBinding: RvItemCreatePostsTopicBinding = RvItemCreatePostsTopicBinding.inflate(inflater, this)

    fun setInfo(info: KeyValue) {
        viewBinding.tvRvItemCreatePostsTopic.text = info.value
    }

    fun setClick(click: View.OnClickListener?) {
        // Binds the listener to the row itself, not to a child view.
        bindClick(click)
    }
}
