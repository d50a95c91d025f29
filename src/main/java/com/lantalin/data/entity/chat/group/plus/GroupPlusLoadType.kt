package com.lantalin.data.entity.chat.group.plus

import android.os.Parcel
import android.os.Parcelable

/**
 * Which users a group's add-user list loads; [value] is sent to the server. The add-user page
 * (GroupUserPlus) shows one tab per kind; the code names no kind but the whole list.
 */
enum class GroupPlusLoadType(val value: Int) : Parcelable {
    All(0);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupPlusLoadType> {
            override fun createFromParcel(source: Parcel): GroupPlusLoadType = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<GroupPlusLoadType?> = arrayOfNulls(size)
        }
    }
}
