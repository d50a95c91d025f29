/*
 * Carries an album and its owner into the post list. writeToParcel flattens the owner into three
 * strings after the album fields, and the creator reads every value back in the same order to
 * rebuild both.
 */
package com.lantalin.ui.holder.impl.posts.list.album

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.data.entity.user.simple.SimpleUserInfo

/** Args of an album's post list: the album as its page shows it, and its owner. */
data class AlbumPostsListArgs(
    val albumId: String,
    val iconList: List<String>,
    val apkCount: Int,
    val title: String,
    val user: SimpleUserInfo,
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<AlbumPostsListArgs> {
        /**
         * Only the owner's avatar may be null; the other strings are read with !!, so a null
         * written there fails on reading.
         */
        override fun createFromParcel(parcel: Parcel): AlbumPostsListArgs =
            AlbumPostsListArgs(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                SimpleUserInfo(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<AlbumPostsListArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumPostsListArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(albumId)
        // Pairs with createStringArrayList in the creator, which gives back a new list.
        out.writeStringList(iconList)
        out.writeInt(apkCount)
        out.writeString(title)
        // The owner's fields go in the order SimpleUserInfo's constructor takes them: id, avatar,
        // nickname.
        out.writeString(user.userId)
        out.writeString(user.avatar)
        out.writeString(user.nickname)
    }
}
