package com.lantalin.ui.holder.impl.apk.related

import android.os.Parcel
import android.os.Parcelable

/** The arguments of an app's related page, shown at its top: the app. */
data class ApkRelatedArgs(val apkId: String) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkRelatedArgs> {
        override fun createFromParcel(parcel: Parcel): ApkRelatedArgs = ApkRelatedArgs(parcel.readString()!!)

        override fun newArray(size: Int): Array<ApkRelatedArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkRelatedArgs> = ParcelCreator()
    }
}
