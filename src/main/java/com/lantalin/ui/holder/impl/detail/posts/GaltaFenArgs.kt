/*
 * Carries a post id and whether the page opens for review. The kind is written as an int flag
 * before the id, and the creator reads both back in that order to rebuild the matching subclass.
 */
package com.lantalin.ui.holder.impl.detail.posts

import android.os.Parcel
import android.os.Parcelable

/** Args of a post's page: the post [id], shown to readers ([Normal]) or to a reviewer ([Verify]). */
sealed class GaltaFenArgs(val id: String) : Parcelable {

    class Normal(id: String) : GaltaFenArgs(id)

    class Verify(id: String) : GaltaFenArgs(id)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 1 marks Verify and 0 marks Normal.
        out.writeInt(if (this is Verify) 1 else 0)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GaltaFenArgs> = object : Parcelable.Creator<GaltaFenArgs> {
            override fun createFromParcel(parcel: Parcel): GaltaFenArgs {
                // Any value other than 1 reads back as Normal.
                val verify = parcel.readInt() == 1
                val id = parcel.readString()!!
                return if (verify) Verify(id) else Normal(id)
            }

            override fun newArray(size: Int): Array<GaltaFenArgs?> = arrayOfNulls(size)
        }
    }
}
