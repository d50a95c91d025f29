/*
 * Tells the review detail page which app to show, either on its own or together with the report it
 * came from. Each subclass writes its own fields and has its own `CREATOR`, so a parcel must be
 * read with the creator of the subclass that wrote it.
 */
package com.lantalin.ui.holder.impl.verify.apk.detail

import android.os.Parcel
import android.os.Parcelable

/** Which app the review detail shows: opened from the app, or from a report on it. */
sealed class VerifyApkDetailArgs : Parcelable {
    /**
     * Both kinds carry the app's id, so the page can read it without checking which kind it got.
     */
    abstract val apkId: String

    override fun describeContents(): Int = 0

    data class FromApk(override val apkId: String) : VerifyApkDetailArgs() {
        /**
         * Only `apkId` is written, so `FromApk`'s creator reads a single string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(apkId)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromApk> = object : Parcelable.Creator<FromApk> {
                override fun createFromParcel(parcel: Parcel): FromApk = FromApk(parcel.readString()!!)

                override fun newArray(size: Int): Array<FromApk?> = arrayOfNulls(size)
            }
        }
    }

    data class FromReport(override val apkId: String, val reportId: String) : VerifyApkDetailArgs() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(apkId)
            out.writeString(reportId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromReport> = object : Parcelable.Creator<FromReport> {
                // Reads `apkId` before `reportId`, the order `writeToParcel` uses; `!!` throws on
                // a null string.
                override fun createFromParcel(parcel: Parcel): FromReport = FromReport(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<FromReport?> = arrayOfNulls(size)
            }
        }
    }
}
