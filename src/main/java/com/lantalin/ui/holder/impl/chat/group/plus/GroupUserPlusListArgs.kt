/*
 * Names one tab's user list by its group id and GroupPlusLoadType, and carries both through a
 * Parcel. The group id is written as a string and the type as a nested Parcelable, and
 * ParcelCreator reads them back in that order.
 */
package com.lantalin.ui.holder.impl.chat.group.plus

import android.os.Parcel
import android.os.Parcelable

import com.lantalin.data.entity.chat.group.plus.GroupPlusLoadType

data class GroupUserPlusListArgs(
    val groupId: String,
    val type: GroupPlusLoadType
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<GroupUserPlusListArgs> {
        override fun createFromParcel(parcel: Parcel): GroupUserPlusListArgs =
            GroupUserPlusListArgs(
                parcel.readString()!!,
                parcel.readParcelable(GroupUserPlusListArgs::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<GroupUserPlusListArgs?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUserPlusListArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeParcelable(type, flags)
    }

}
