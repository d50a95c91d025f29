/*
 * Carries a local app's package name, version code and `sha256` to the pre-upload page through a
 * `Parcel`. The fields are written and read back in one fixed order.
 */
package com.lantalin.ui.holder.impl.upload.prepare

import android.os.Parcel
import android.os.Parcelable

/** Args of the pre-upload page: the local app ([pkgName], [versionCode], [sha256]) to upload. */
class ApkUloadPrepareArgs(
    val pkgName: String,
    val versionCode: Long,
    val sha256: String,
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkUloadPrepareArgs> {
        /**
         * The read order (string, long, string) must match `writeToParcel`. Each `!!` throws if a
         * string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ApkUloadPrepareArgs =
            ApkUloadPrepareArgs(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)

        override fun newArray(size: Int): Array<ApkUloadPrepareArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkUloadPrepareArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pkgName)
        out.writeLong(versionCode)
        out.writeString(sha256)
    }
}
