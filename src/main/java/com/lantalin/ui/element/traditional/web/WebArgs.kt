/*
 * Parcelable arguments for the web page, holding only the url it loads.
 */
package com.lantalin.ui.element.traditional.web

import android.os.Parcel
import android.os.Parcelable

/** Args of the web page: the [url] it shows. */
data class WebArgs(val url: String) : Parcelable {

    class ParcelCreator : Parcelable.Creator<WebArgs> {
        /**
         * Reads back the one string that writeToParcel writes; !! makes a null url throw on
         * reading.
         */
        override fun createFromParcel(parcel: Parcel): WebArgs = WebArgs(parcel.readString()!!)

        override fun newArray(size: Int): Array<WebArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }
}
