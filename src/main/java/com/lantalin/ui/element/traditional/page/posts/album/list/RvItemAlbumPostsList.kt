/*
 * Shows one post in an album's list. The binding inflates into the row itself. setInfo fills the
 * avatar, the first image and the like state from one AlbumPostsListItem, and setContent sets the
 * text on its own. The four click setters attach listeners to the avatar, the image, the like
 * button or the whole row.
 */
package com.lantalin.ui.element.traditional.page.posts.album.list

import albumposts.AlbumPostsListItem
import android.content.Context
import android.view.View
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemAlbumPostsListBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage

/** A post in an album's post list: its author, text, image and like button. */
class RvItemAlbumPostsList(context: Context) : BaseRvItemConstraintLayout<RvItemAlbumPostsListBinding>(context) {
    override val viewBinding = RvItemAlbumPostsListBinding.inflate(inflater, this)

    /** The author's avatar, the first image and whether the user likes the post. */
    fun setInfo(info: AlbumPostsListItem) {
        viewBinding.ivRvItemAlbumPostsListAvatar.loadImage(info.user.avatar)
        // Only the first image is shown; with no images, firstOrNull passes null to loadImage.
        viewBinding.ivRvItemAlbumPostsListImage.loadImage(info.images.firstOrNull())
        // The selected flag is written on every bind, true or false, so no earlier post's like
        // state carries over.
        viewBinding.ivRvItemAlbumPostsListLike.isSelected = info.isLiked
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
