/*
 * Passes the album editor's album id through a Parcel. A null id, which means a new album, is
 * written and then read back as null, because createFromParcel reads the id without an assertion.
 */
package com.lantalin.ui.holder.impl.create.album

import android.os.Parcel
import android.os.Parcelable

/** Args of the album editor: the album to edit, or null to create one. */
data class CreateAlbumArgs(
    val id: String?
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<CreateAlbumArgs> {
        override fun createFromParcel(parcel: Parcel): CreateAlbumArgs =
            CreateAlbumArgs(parcel.readString())

        override fun newArray(size: Int): Array<CreateAlbumArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateAlbumArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }
}
