package com.lantalin.data.repository.store

import android.os.Parcel
import android.os.Parcelable

/** The store area whose lists are shown; [reqValue] is the area as the store requests send it. */
data class StoreAreaParam(val reqValue: String) : Parcelable {

    class ParcelCreator : Parcelable.Creator<StoreAreaParam> {
        override fun createFromParcel(parcel: Parcel): StoreAreaParam = StoreAreaParam(parcel.readString()!!)

        override fun newArray(size: Int): Array<StoreAreaParam?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(reqValue)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreAreaParam> = ParcelCreator()
    }
}
