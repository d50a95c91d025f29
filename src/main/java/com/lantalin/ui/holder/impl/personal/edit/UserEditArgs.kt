/*
 * Routes the user-edit page. Normal is a singleton with no fields, so nothing is written to the
 * parcel.
 */
package com.lantalin.ui.holder.impl.personal.edit

import android.os.Parcel
import android.os.Parcelable

/** Args of the user-edit page; [Normal] edits the signed-in user's profile. */
sealed class UserEditArgs : Parcelable {

    object Normal : UserEditArgs() {
        @JvmField
        val CREATOR: Parcelable.Creator<Normal> = object : Parcelable.Creator<Normal> {
            // Returns the same object rather than a new one, so identity checks on Normal still
            // hold after a round trip.
            override fun createFromParcel(parcel: Parcel): Normal = Normal
            override fun newArray(size: Int): Array<Normal?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }
}
