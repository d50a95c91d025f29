/*
 * Parcels a tab's args as the parent's fields followed by the game flag written as an int. The
 * creator reads them back in that same order.
 */
package com.lantalin.ui.holder.impl.type.list

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.ui.holder.impl.type.ApkTypeArgs

/** Args of one tab of the app category page: the page's args and whether the tab lists games. */
data class ApkTypeListArgs(
    val parent: ApkTypeArgs,
    val isGame: Boolean
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkTypeListArgs> {
        /**
         * The parent is read first with its own creator, matching `writeToParcel`. Any int other
         * than 1 reads as `false`.
         */
        override fun createFromParcel(parcel: Parcel): ApkTypeListArgs =
            ApkTypeListArgs(ApkTypeArgs.CREATOR.createFromParcel(parcel), parcel.readInt() == 1)

        override fun newArray(size: Int): Array<ApkTypeListArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parent.writeToParcel(parcel, flags)
        parcel.writeInt(if (isGame) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkTypeListArgs> = ParcelCreator()
    }
}
