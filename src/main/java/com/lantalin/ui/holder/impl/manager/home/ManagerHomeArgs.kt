/*
 * Carries five flags to the manager home, each written as an int, 1 for true and 0 for false, in
 * declaration order. The creator reads them back in that same order, so adding or moving a flag
 * must change both sides together.
 */
package com.lantalin.ui.holder.impl.manager.home

import android.os.Parcel
import android.os.Parcelable

/** Args of the manager home: which review tabs it shows, and whether their record pages show. */
data class ManagerHomeArgs(
    val showVerifyApk: Boolean,
    val showVerifyReport: Boolean,
    val showVerifySquare: Boolean,
    val showVerifyApkRecord: Boolean,
    val recordFlavor: Boolean = false
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ManagerHomeArgs> {
        /**
         * Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): ManagerHomeArgs =
            ManagerHomeArgs(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<ManagerHomeArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagerHomeArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showVerifyApk) 1 else 0)
        out.writeInt(if (showVerifyReport) 1 else 0)
        out.writeInt(if (showVerifySquare) 1 else 0)
        out.writeInt(if (showVerifyApkRecord) 1 else 0)
        // recordFlavor has a default but is still always written, so the parcel always holds five
        // ints.
        out.writeInt(if (recordFlavor) 1 else 0)
    }
}
