/*
 * Holds a group id and group type and writes them to a Parcel as two strings, groupId first.
 * ParcelCreator, published as CREATOR, reads them back in that order, and !! turns a null slot
 * into an exception.
 */
package com.lantalin.ui.holder.impl.chat.group.user

import android.os.Parcel
import android.os.Parcelable

data class GroupUserArgs(
    val groupId: String,
    val groupType: String
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<GroupUserArgs> {
        override fun createFromParcel(parcel: Parcel): GroupUserArgs =
            GroupUserArgs(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<GroupUserArgs?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUserArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeString(groupType)
    }

}
