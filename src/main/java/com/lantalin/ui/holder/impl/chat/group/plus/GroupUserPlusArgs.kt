/*
 * Carries a group id, a group type and a create flag through a Parcel, and builds one list
 * argument for each GroupPlusLoadType value. writeToParcel writes the three fields in declaration
 * order, and ParcelCreator, exposed as CREATOR, reads them back in that same order, so the two
 * must always change together.
 */
package com.lantalin.ui.holder.impl.chat.group.plus

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.data.entity.chat.group.plus.GroupPlusLoadType

data class GroupUserPlusArgs(
    val groupId: String,
    val groupType: String,
    val isCreate: Boolean
) : Parcelable {

    /** The page's tabs: one user list of this group per kind. */
    val pageArgs: List<GroupUserPlusListArgs>
        get() = GroupPlusLoadType.values().map { GroupUserPlusListArgs(groupId, it) }

    class ParcelCreator : Parcelable.Creator<GroupUserPlusArgs> {
        override fun createFromParcel(parcel: Parcel): GroupUserPlusArgs =
            GroupUserPlusArgs(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<GroupUserPlusArgs?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUserPlusArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupId)
        out.writeString(groupType)
        // isCreate is stored as an Int, 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        out.writeInt(if (isCreate) 1 else 0)
    }

}
