package com.lantalin.ui.holder.impl.type

import android.os.Parcel
import android.os.Parcelable

/** Args of the apk category page. */
class ApkTypeArgs : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkTypeArgs> {
        override fun createFromParcel(parcel: Parcel): ApkTypeArgs = ApkTypeArgs()

        override fun newArray(size: Int): Array<ApkTypeArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkTypeArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }
}
