/*
 * Carries a group id between pages as a hand-written Parcelable.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.list

import android.os.Parcel
import android.os.Parcelable

/** The arguments of a group's files page: the group. */
data class ChatGroupFileListArgs(val groupId: String) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ChatGroupFileListArgs> {
        /**
         * Reads back the one string that writeToParcel wrote; the !! relies on groupId, a non-null
         * String, never having been written as null.
         */
        override fun createFromParcel(parcel: Parcel): ChatGroupFileListArgs = ChatGroupFileListArgs(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChatGroupFileListArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGroupFileListArgs> = ParcelCreator()
    }
}
