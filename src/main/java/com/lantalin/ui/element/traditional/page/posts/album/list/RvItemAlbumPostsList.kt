package com.lantalin.ui.element.traditional.page.posts.album.list

import albumposts.AlbumPostsListItem
import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemAlbumPostsListBinding
import com.lantalin.ui.element.traditional.ext.bindClick

/** A post in an album's post list: its author, text, image and like button. */
class RvItemAlbumPostsList(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumPostsListBinding>(context) {
    override val viewBinding = RvItemAlbumPostsListBinding.inflate(inflater, this)

    fun setInfo(info: AlbumPostsListItem) {
    }

    fun setContent(content: CharSequence?) {
        viewBinding.tvRvItemAlbumPostsListContent.text = content
    }

    fun setUserClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemAlbumPostsListAvatar.bindClick(listener)
    }

    fun setImageClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemAlbumPostsListImage.bindClick(listener)
    }

    fun setLikeClick(listener: View.OnClickListener?) {
        viewBinding.ivRvItemAlbumPostsListLike.bindClick(listener)
    }

    fun setClick(listener: View.OnClickListener?) {
        bindClick(listener)
    }
}
