package com.lantalin.ui.holder.impl.personal.list.user

import android.os.Parcel
import android.os.Parcelable

/** Args of a user list page: which list ([type]) of which user. */
data class PersonalUserListArgs(
    val type: Type,
    val userId: String,
) : Parcelable {

    /** The user's followers, the users the user follows, the new users. */
    enum class Type { Fans, Following, New }

    class ParcelCreator : Parcelable.Creator<PersonalUserListArgs> {
        override fun createFromParcel(parcel: Parcel): PersonalUserListArgs =
            PersonalUserListArgs(Type.valueOf(parcel.readString()!!), parcel.readString()!!)

        override fun newArray(size: Int): Array<PersonalUserListArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalUserListArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(userId)
    }
}
