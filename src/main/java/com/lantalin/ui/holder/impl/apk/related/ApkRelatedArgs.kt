/*
 * Parcelable arguments of an app's related page. writeToParcel and the creator keep the same
 * order: id, label, icon url, then a media count followed by a title and url for each item.
 */
package com.lantalin.ui.holder.impl.apk.related

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.data.entity.detail.apk.ApkMediaInfo

/** The arguments of an app's related page, shown at its top: the app, its name and icon, and its media links. */
data class ApkRelatedArgs(
    val apkId: String,
    val label: String = "",
    val iconUrl: String = "",
    val media: List<ApkMediaInfo> = emptyList(),
) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ApkRelatedArgs> {
        /**
         * The count read first sets the list's size, and each item reads a title, then a url. For
         * example, two media items are read as 2, title, url, title, url.
         */
        override fun createFromParcel(parcel: Parcel): ApkRelatedArgs = ApkRelatedArgs(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            List(parcel.readInt()) { ApkMediaInfo(parcel.readString()!!, parcel.readString()!!) },
        )

        override fun newArray(size: Int): Array<ApkRelatedArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apkId)
        parcel.writeString(label)
        parcel.writeString(iconUrl)
        parcel.writeInt(media.size)
        // Each item writes its title before its url, matching the order the creator reads them in.
        media.forEach { parcel.writeString(it.title); parcel.writeString(it.url) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApkRelatedArgs> = ParcelCreator()
    }
}
