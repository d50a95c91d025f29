/*
 * Carries the group page's launch args through a Parcel as one of four kinds. Each kind writes its
 * strings in a fixed order, sessionId and sessionType first and then its own value, and its
 * CREATOR reads them back in that same order. Only Posts allows a null third value. The other
 * kinds read every string with a non-null assertion, so a missing value throws while reading.
 */
package com.lantalin.ui.holder.impl.chat.manage.group

import android.os.Parcel
import android.os.Parcelable

/**
 * Args of the group page: a member in the group's chat ([Chat]), an invitee ([Invite]), someone
 * arriving from a post ([Posts]) or a visitor ([Visitor]); each names the group's session.
 */
sealed class ManageGroupArgs : Parcelable {

    abstract val sessionId: String
    abstract val sessionType: String

    /**
     * None of the kinds holds a file descriptor, so the flags are 0 for all of them.
     */
    override fun describeContents(): Int = 0

    data class Chat(override val sessionId: String, override val sessionType: String, val chatId: String) : ManageGroupArgs() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // This order must match createFromParcel below: sessionId, sessionType, chatId.
            // Swapping two lines here would swap the values on reading.
            out.writeString(sessionId); out.writeString(sessionType); out.writeString(chatId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
                override fun createFromParcel(p: Parcel) = Chat(p.readString()!!, p.readString()!!, p.readString()!!)
                override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
            }
        }
    }

    data class Invite(override val sessionId: String, override val sessionType: String, val unionNo: String) : ManageGroupArgs() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The order is the same as in Chat, and Invite's reader relies on it: the third string
            // read is unionNo.
            out.writeString(sessionId); out.writeString(sessionType); out.writeString(unionNo)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Invite> = object : Parcelable.Creator<Invite> {
                override fun createFromParcel(p: Parcel) = Invite(p.readString()!!, p.readString()!!, p.readString()!!)
                override fun newArray(size: Int): Array<Invite?> = arrayOfNulls(size)
            }
        }
    }

    data class Posts(override val sessionId: String, override val sessionType: String, val unionNo: String?) : ManageGroupArgs() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // unionNo may be null. writeString writes the null, and readString returns it, so the
            // third read has no assertion.
            out.writeString(sessionId); out.writeString(sessionType); out.writeString(unionNo)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Posts> = object : Parcelable.Creator<Posts> {
                override fun createFromParcel(p: Parcel) = Posts(p.readString()!!, p.readString()!!, p.readString())
                override fun newArray(size: Int): Array<Posts?> = arrayOfNulls(size)
            }
        }
    }

    data class Visitor(override val sessionId: String, override val sessionType: String) : ManageGroupArgs() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Visitor writes only two strings, so its reader reads only two.
            out.writeString(sessionId); out.writeString(sessionType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Visitor> = object : Parcelable.Creator<Visitor> {
                override fun createFromParcel(p: Parcel) = Visitor(p.readString()!!, p.readString()!!)
                override fun newArray(size: Int): Array<Visitor?> = arrayOfNulls(size)
            }
        }
    }
}
