package com.lantalin.ui.holder.impl.manage.record

import android.os.Parcel
import android.os.Parcelable

/** Args of the records page: which records it opens on. */
sealed class ManageRecordArgs : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    /** The download records. */
    object Dload : ManageRecordArgs() {
        @JvmField
        val CREATOR: Parcelable.Creator<Dload> = object : Parcelable.Creator<Dload> {
            override fun createFromParcel(parcel: Parcel): Dload = Dload

            override fun newArray(size: Int): Array<Dload?> = arrayOfNulls(size)
        }
    }
}
