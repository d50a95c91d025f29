package com.lantalin.ui.holder.impl.detail.apk

import android.os.Parcel
import android.os.Parcelable

/** Args of an app's page: the app, its name as the list showed it, and the album and source it was opened from. */
data class ApkDetailArgs(
    val apkId: String,
    val name: String,
    val albumId: String?,
    val source: String?
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkDetailArgs> {
        override fun createFromParcel(parcel: Parcel): ApkDetailArgs =
            ApkDetailArgs(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ApkDetailArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
        parcel.writeString(name)
        parcel.writeString(albumId)
        parcel.writeString(source)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkDetailArgs> = ParcelCreator()
    }
}
