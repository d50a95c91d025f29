/*
 * Carries one flag to a report list, written to the parcel as a single int.
 */
package com.lantalin.ui.holder.impl.manager.verify.report.list

import android.os.Parcel
import android.os.Parcelable

/** Args of a report list: the waiting reports when [isWait], else the handled ones. */
data class ManagerVerifyReportListArgs(val isWait: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 1 means waiting and 0 means handled.
        out.writeInt(if (isWait) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagerVerifyReportListArgs> = object : Parcelable.Creator<ManagerVerifyReportListArgs> {
            // On reading, any nonzero value gives a waiting list.
            override fun createFromParcel(parcel: Parcel) = ManagerVerifyReportListArgs(parcel.readInt() != 0)
            override fun newArray(size: Int): Array<ManagerVerifyReportListArgs?> = arrayOfNulls(size)
        }
    }
}
