/*
 * Carries the user management page's args through a Parcel. User holds only the user id, and Group
 * holds the group id and then the user id. Each kind's CREATOR reads the strings back in the order
 * writeToParcel wrote them, and it asserts each one non-null.
 */
package com.lantalin.ui.holder.impl.chat.manage.user

import android.os.Parcel
import android.os.Parcelable

/** Args of the user management page: the user, alone or as a member of a group. */
sealed class ManageUserArgs : Parcelable {

    /**
     * Both kinds expose this field, so code that only needs the user can read it without checking
     * which kind it has.
     */
    abstract val userId: String

    override fun describeContents(): Int = 0

    data class User(
        override val userId: String
    ) : ManageUserArgs() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(userId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                override fun createFromParcel(parcel: Parcel): User = User(parcel.readString()!!)

                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
        }
    }

    data class Group(
        val groupId: String,
        override val userId: String
    ) : ManageUserArgs() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // groupId is written first because createFromParcel takes the first string as groupId.
            // Swapping these writes would swap the two ids.
            out.writeString(groupId)
            out.writeString(userId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
                override fun createFromParcel(parcel: Parcel): Group =
                    Group(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
            }
        }
    }
}
