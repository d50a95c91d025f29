/*
 * Parcelable arguments of an app's posts page, carrying only the app id.
 */
package com.lantalin.ui.holder.impl.apk.posts

import android.os.Parcel
import android.os.Parcelable

/** The arguments of an app's posts page: the app whose posts it lists. */
data class ApkPostsArgs(val apkId: String) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkPostsArgs> {
        /**
         * Reads back the single string that writeToParcel writes; a null id would make !! throw.
         */
        override fun createFromParcel(parcel: Parcel): ApkPostsArgs = ApkPostsArgs(parcel.readString()!!)

        override fun newArray(size: Int): Array<ApkPostsArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkPostsArgs> = ParcelCreator()
    }
}
