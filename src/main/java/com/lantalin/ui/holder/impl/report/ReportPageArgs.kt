package com.lantalin.ui.holder.impl.report

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.data.entity.report.ReportArgs

/** Args of the report page: what is reported, as [ReportArgs] gives it (id and type). */
data class ReportPageArgs(val id: String, val type: Int) : Parcelable {

    constructor(args: ReportArgs) : this(args.id, args.type)

    /** The reported thing as the repository takes it. */
    fun toReportArgs(): ReportArgs = when (type) {
        1 -> ReportArgs.User(id)
        3 -> ReportArgs.Reply(id)
        4 -> ReportArgs.Apk(id)
        5 -> ReportArgs.Posts(id)
        else -> ReportArgs.Album(id)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportPageArgs> = object : Parcelable.Creator<ReportPageArgs> {
            override fun createFromParcel(parcel: Parcel) = ReportPageArgs(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int): Array<ReportPageArgs?> = arrayOfNulls(size)
        }
    }
}
