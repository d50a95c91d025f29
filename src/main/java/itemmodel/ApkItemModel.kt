/*
 * Builds an Epoxy row for one app in a picker, drawn by RvItemCreateAlbumChildApk, from whichever
 * of three sources was set: a local install, a like record or a search result. Callers chain the
 * setters, each storing one value and returning the same model, and Epoxy then calls bind to push
 * the stored values onto the view. Equality and hash cover the three sources and the two flags,
 * but count the click listener only by whether one is set, so two models that differ only in which
 * listener they hold compare equal.
 */
package itemmodel

import android.view.View
import android.view.ViewGroup
import apkbase.LocalApkInfo
import app.user.entity.LikeInfo
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.page.create.album.child.RvItemCreateAlbumChildApk

/** One app row in the album editor's tabs: a local, liked or found app, picked or not. */
class ApkItemModel : EpoxyModel<RvItemCreateAlbumChildApk>() {
    private var localInfo: LocalApkInfo? = null
    private var likeInfo: LikeInfo? = null
    private var searchInfo: TalsaTroInfo? = null
    private var isSelected = false
    private var isBanned = false
    private var btnClick: OnModelClickListener<ApkItemModel, RvItemCreateAlbumChildApk>? = null

    /**
     * The view comes from buildView, so no layout resource id is given.
     */
    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View = RvItemCreateAlbumChildApk(parent.context)

    override fun id(key: CharSequence?): ApkItemModel = apply { super.id(key) }

    fun localInfo(info: LocalApkInfo): ApkItemModel = apply { localInfo = info }
    /**
     * Throws if localInfo was never set; the two getters below throw the same way when their value
     * is missing.
     */
    fun localInfoLocalApkInfo(): LocalApkInfo = localInfo!!

    fun likeInfoUserLikeRecord(info: LikeInfo): ApkItemModel = apply { likeInfo = info }
    fun likeInfoUserLikeRecord(): LikeInfo = likeInfo!!

    fun talsaTroInfo(info: TalsaTroInfo): ApkItemModel = apply { searchInfo = info }
    fun talsaTroInfo(): TalsaTroInfo = searchInfo!!

    fun isSelected(selected: Boolean): ApkItemModel = apply { isSelected = selected }
    fun isBanned(banned: Boolean): ApkItemModel = apply { isBanned = banned }

    fun btnClick(listener: OnModelClickListener<ApkItemModel, RvItemCreateAlbumChildApk>?): ApkItemModel =
        apply { btnClick = listener }

    /**
     * Each source is applied only when it was set, while the flags and the listener are always
     * written, and a missing listener reaches the view as null.
     */
    override fun bind(view: RvItemCreateAlbumChildApk) {
        localInfo?.let(view::setLocalInfo)
        likeInfo?.let(view::setLikeInfo)
        searchInfo?.let(view::setSearchInfo)
        view.setIsBanned(isBanned)
        view.setIsSelected(isSelected)
        view.setBtnClick(btnClick?.let { WrappedEpoxyModelClickListener(it) })
    }

    override fun equals(other: Any?): Boolean =
        other is ApkItemModel && super.equals(other) && localInfo == other.localInfo && likeInfo == other.likeInfo &&
            searchInfo == other.searchInfo && isSelected == other.isSelected && isBanned == other.isBanned &&
            (btnClick == null) == (other.btnClick == null)

    override fun hashCode(): Int =
        listOf(super.hashCode(), localInfo, likeInfo, searchInfo, isSelected, isBanned, btnClick == null).hashCode()
}
