/*
 * Passes an album page's args through a Parcel. writeToParcel and createFromParcel must keep the
 * same order: albumId, iconList, apkCount, title, source. Only source may be null; the other
 * values are read with non-null assertions.
 */
package com.lantalin.ui.holder.impl.detail.album

import android.os.Parcel
import android.os.Parcelable

/** Args of an album's page: what the list already shows of it, and where it was opened from. */
data class AlbumDetailArgs(
    val albumId: String,
    val iconList: ArrayList<String>,
    val apkCount: Int,
    val title: String,
    val source: String?
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<AlbumDetailArgs> {
        override fun createFromParcel(parcel: Parcel): AlbumDetailArgs =
            AlbumDetailArgs(
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<AlbumDetailArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlbumDetailArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(albumId)
        // writeStringList pairs with createStringArrayList in the reader, which builds a new
        // ArrayList from the written strings.
        out.writeStringList(iconList)
        out.writeInt(apkCount)
        out.writeString(title)
        out.writeString(source)
    }
}
