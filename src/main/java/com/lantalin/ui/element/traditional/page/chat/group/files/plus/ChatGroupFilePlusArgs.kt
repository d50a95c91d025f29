package com.lantalin.ui.element.traditional.page.chat.group.files.plus

import android.os.Parcel
import android.os.Parcelable

/** The arguments of the page that adds files to a group's files: the group, and the [type] of file offered (1 app, 2 album). */
data class ChatGroupFilePlusArgs(val groupId: String, val type: Int) : Parcelable {

    class ParcelCreator : Parcelable.Creator<ChatGroupFilePlusArgs> {
        override fun createFromParcel(parcel: Parcel): ChatGroupFilePlusArgs = ChatGroupFilePlusArgs(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<ChatGroupFilePlusArgs?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatGroupFilePlusArgs> = ParcelCreator()
    }
}
