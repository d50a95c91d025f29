/*
 * Item view for the album-creation lists that shows an app's icon, title and subtitle, filled from
 * one of three record types, plus an add/remove button. setIsSelected recolors the button and
 * swaps its tip text, while setIsBanned swaps the button group for a banned notice. The selection
 * tip copies the button's current visibility, so the outcome of setIsSelected depends on what was
 * applied to the button before it.
 */
package com.lantalin.ui.element.traditional.page.create.album.child

import android.content.Context
import android.view.View

import androidx.core.view.isVisible

import apkbase.LocalApkInfo

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.noober.background.drawable.DrawableCreator
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemCreateAlbumChildApkBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.ext.bindClick

import app.user.entity.LikeInfo

class RvItemCreateAlbumChildApk(
    context: Context,
) : BaseRvItemConstraintLayout<RvItemCreateAlbumChildApkBinding>(context) {
    /**
     * 12dp converted to pixels once on first use; the trailing multiplication turns the Int into a
     * Float, e.g. 36px on a 3x density becomes 36f.
     */
    private val cornerRadius by lazy { SizeUtils.dp2px(12f) * 1f }

    private val btnCorner: Float get() = cornerRadius

    /**
     * Inflated with this view as parent while the item is constructed, so every setter below can
     * use it right away.
     */
    private val binding: RvItemCreateAlbumChildApkBinding = RvItemCreateAlbumChildApkBinding.inflate(inflater, this)

    override val viewBinding: RvItemCreateAlbumChildApkBinding get() = binding

    /**
     * Local apps show their version name on the second line.
     */
    fun setLocalInfo(info: LocalApkInfo) {
        viewBinding.apply {
            ivRvItemCreateAlbumIcon.loadImage(info.iconUrl)
            tvRvItemCreateAlbumLabel.text = info.label
            tvRvItemCreateAlbumVersion.text = info.versionName
        }
    }

    /**
     * Liked records fill the second line with the apk owner rather than a version, and the icon is
     * loaded with null.
     */
    fun setLikeInfo(info: LikeInfo) {
        val apk = info.apk
        viewBinding.apply {
            ivRvItemCreateAlbumIcon.loadImage(null)
            tvRvItemCreateAlbumLabel.text = apk.name
            tvRvItemCreateAlbumVersion.text = apk.owner
        }
    }

    fun setSearchInfo(info: TalsaTroInfo) {
        viewBinding.apply {
            ivRvItemCreateAlbumIcon.loadImage(info.icon)
            tvRvItemCreateAlbumLabel.text = info.appName
            tvRvItemCreateAlbumVersion.text = info.version
        }
    }

    fun setIsSelected(isSelected: Boolean) {
        // Unselected items get the primary color and selected ones a gray fill.
        val selectedBgColor: Int = ColorUtils.getColor(if (!isSelected) R.color.colorPrimary else R.color.colorFFD0D0D0)
        viewBinding.apply {
            // A fresh rounded drawable is built on each call, so the color always matches the
            // latest selection.
            val bgObj = DrawableCreator.Builder()
                .setCornersRadius(btnCorner)
                .setSolidColor(selectedBgColor)
                .build()
            btnRvItemCreateAlbum.background = bgObj

            // The plus icon only shows while the item can still be added.
            ivRvItemCreateAlbumIncrease.isVisible = !isSelected
            // Copies whatever visibility earlier calls left on the button.
            tvRvItemCreateAlbumBtnTip.isVisible = btnRvItemCreateAlbum.isVisible
            // Selected items offer removal and unselected ones offer adding.
            val string = if (isSelected) R.string.string_create_album_btn_minus else R.string.string_create_album_btn_increase
            tvRvItemCreateAlbumBtnTip.setText(string)
        }
    }

    fun setIsBanned(isBanned: Boolean) {
        viewBinding.apply {
            // The button group and the banned notice are never visible together.
            groupRvItemCreateAlbumBtn.isVisible = !isBanned
            tvRvItemCreateAlbumTipBanned.isVisible = isBanned
        }
    }

    /**
     * The listener, null included, is handed straight to bindClick.
     */
    fun setBtnClick(listener: View.OnClickListener?) {
        viewBinding.btnRvItemCreateAlbum.bindClick(listener)
    }
}
