/*
 * A row showing the name of the group a new post goes to, with a delete icon whose handler comes
 * from the caller.
 */
package com.lantalin.ui.element.traditional.page.create.posts.rv

import android.content.Context
import android.view.View
import com.lantalin.data.entity.posts.PostsGroupInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreatePostsGroupBinding

/** The group a new post goes to, with a button to remove it. */
class RvItemCreatePostsGroup(context: Context) : BaseRvItemConstraintLayout<RvItemCreatePostsGroupBinding>(context) {

    override val viewBinding: RvItemCreatePostsGroupBinding = RvItemCreatePostsGroupBinding.inflate(inflater, this)

    fun setInfo(info: PostsGroupInfo) {
        viewBinding.tvRvItemCreatePostsGroup.text = info.name
    }

    fun setDelClick(click: (() -> Unit)?) {
        // A null lambda clears the delete icon's handler; otherwise the lambda runs on each tap of
        // the icon, not of the whole row.
        viewBinding.ivRvItemCreatePostsGroupDelete.setOnClickListener(click?.let { c -> View.OnClickListener { c() } })
    }
}
