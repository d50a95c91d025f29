package com.lantalin.ui.holder.impl.upload.prepare

import android.os.Parcel
import android.os.Parcelable

/** Args of the pre-upload page. */
class ApkUloadPrepareArgs : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkUloadPrepareArgs> {
        override fun createFromParcel(parcel: Parcel): ApkUloadPrepareArgs = ApkUloadPrepareArgs()

        override fun newArray(size: Int): Array<ApkUloadPrepareArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkUloadPrepareArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }
}
