/*
 * Parcelable descriptions of what one image-viewer page shows: either an OSS image with its load
 * level, or a bare url. Each subtype writes its fields in writeToParcel and reads them back in the
 * same order in its CREATOR, so the two lists must change together.
 */
package com.lantalin.ui.element.traditional.page.watcher.image

import android.os.Parcel
import android.os.Parcelable
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.data.entity.media.OssSource

/** The image one page of the image viewer shows: an OSS image (previewed at [Oss.loadOption]) or a plain url. */
sealed class ImageWatcherInfo : Parcelable {

    override fun describeContents(): Int = 0

    data class Oss(
        val info: OssImageInfo,
        val loadOption: ImageLoadLevel
    ) : ImageWatcherInfo() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order is the read order: key, path, width, height, source value, url, then
            // the load level's name.
            out.writeString(info.key)
            out.writeString(info.path)
            out.writeInt(info.width)
            out.writeInt(info.height)
            // The source is written as its int value and turned back into an OssSource through
            // OssSource.fromValue.
            out.writeInt(info.source.value)
            out.writeString(info.url)
            // Written as the enum name and read back with valueOf, which throws on a name that
            // matches no ImageLoadLevel constant.
            out.writeString(loadOption.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Oss> = object : Parcelable.Creator<Oss> {
                // Each string read is asserted non-null with !!, so a null key, path or url makes
                // reading throw.
                override fun createFromParcel(parcel: Parcel): Oss = Oss(
                    OssImageInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        OssSource.fromValue(parcel.readInt()),
                        parcel.readString()!!
                    ),
                    ImageLoadLevel.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<Oss?> = arrayOfNulls(size)
            }
        }
    }

    data class Url(
        val url: String
    ) : ImageWatcherInfo() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Url> = object : Parcelable.Creator<Url> {
                override fun createFromParcel(parcel: Parcel): Url = Url(parcel.readString()!!)

                override fun newArray(size: Int): Array<Url?> = arrayOfNulls(size)
            }
        }
    }
}
