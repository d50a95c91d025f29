package com.lantalin.ui.holder.impl.detail.patch

import android.os.Parcel
import android.os.Parcelable

/** Args of a patch's page: the patch to show and install. */
data class PatchDetailArgs(
    val patch: Patch
) : Parcelable {

    /** A patch: its zips and the app data directory ([targetDir]) they install into. */
    data class Patch(
        val title: String,
        val desc: String?,
        val updateTime: Long,
        val zipList: List<Zip>,
        val targetDir: String
    )

    /** One zip of a patch, of [size] bytes, downloaded from [url]. */
    data class Zip(
        val size: Long,
        val url: String,
    )

    class ParcelCreator : Parcelable.Creator<PatchDetailArgs> {
        override fun createFromParcel(parcel: Parcel): PatchDetailArgs {
            val title = parcel.readString()!!
            val desc = parcel.readString()
            val updateTime = parcel.readLong()
            val zipList = List(parcel.readInt()) { Zip(parcel.readLong(), parcel.readString()!!) }
            return PatchDetailArgs(Patch(title, desc, updateTime, zipList, parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<PatchDetailArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatchDetailArgs> = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(patch.title)
        out.writeString(patch.desc)
        out.writeLong(patch.updateTime)
        out.writeInt(patch.zipList.size)
        patch.zipList.forEach { out.writeLong(it.size); out.writeString(it.url) }
        out.writeString(patch.targetDir)
    }
}
