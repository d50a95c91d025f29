package com.lantalin.ui.holder.impl.type

import android.os.Parcel
import android.os.Parcelable
import category.ApkFilter
import com.lantalin.data.entity.common.KeyValue

/** Args of the apk category page: the [tag] it lists (the index's top tag), or null for all of them. */
class ApkTypeArgs(val tag: String? = null) : Parcelable {

    /** The filters the page starts with: its tag, chosen in the tags' row. */
    val filters: Map<String, KeyValue> get() = tag?.let { mapOf(TAG_KEY to KeyValue(it, it)) }.orEmpty()

    class ParcelCreator : Parcelable.Creator<ApkTypeArgs> {
        override fun createFromParcel(parcel: Parcel): ApkTypeArgs = ApkTypeArgs(parcel.readString())

        override fun newArray(size: Int): Array<ApkTypeArgs?> =
            arrayOfNulls(size)
    }

    companion object {
        /** The request key of the tags' filter row. */
        const val TAG_KEY = "tag"

        @JvmField
        val CREATOR: Parcelable.Creator<ApkTypeArgs> = ParcelCreator()

        /** The chosen filters as the list request sends them: each row's key and its choice's key. */
        fun Map<String, KeyValue>.toApkFilters() = map { (key, choice) -> ApkFilter(key, choice.key) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
    }
}
