/*
 * Describes the session that chat home opens, as one of three variants: a private user, a group or
 * a custom channel. Each variant fixes the display flags through the base constructor, writes only
 * its own strings to the Parcel and turns its ids into an SDK SessionSelector through
 * createSelector. The flags are never parcelled; on reading they come back from the constants that
 * each variant passes in.
 */
package com.lantalin.ui.holder.impl.chat.home

import android.os.Parcel
import android.os.Parcelable

import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelector
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorCustomChannel
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorGroup
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate

/**
 * Because the class is sealed, the three nested variants are its only subclasses, so a when over
 * them needs no else branch.
 */
sealed class ChatHomeArgs(
    open val sessionId: String,
    open val title: String,
    val showOppositeNick: Boolean,
    private val showUploadApkBtn: Boolean,
    val showTopMore: Boolean,
) : Parcelable {

    /**
     * A private chat; createSelector uses only userId, and sessionId and title play no part in it.
     */
    data class User(
        override val sessionId: String,
        override val title: String,
        val userId: String
    ) : ChatHomeArgs(sessionId, title, false, true, true) {

        class ParcelCreator : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User =
                User(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<User> = ParcelCreator()
        }

        override fun createSelector(): SessionSelector {
            return SessionSelectorPrivate(userId)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(sessionId)
            out.writeString(title)
            out.writeString(userId)
        }
    }

    /**
     * A group chat whose selector needs both groupType and groupId; it is parcelled in constructor
     * order: sessionId, title, groupType, groupId.
     */
    data class Group(
        override val sessionId: String,
        override val title: String,
        val groupType: String,
        val groupId: String
    ) : ChatHomeArgs(sessionId, title, true, false, true) {

        class ParcelCreator : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel): Group =
                Group(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Group> =
                ParcelCreator()
        }

        override fun createSelector(): SessionSelector {
            return SessionSelectorGroup(groupType, groupId)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(sessionId)
            out.writeString(title)
            out.writeString(groupType)
            out.writeString(groupId)
        }
    }

    /**
     * A custom channel; it is the only variant that passes false for showTopMore.
     */
    data class Channel(
        override val sessionId: String,
        override val title: String,
        val channelId: String,
    ) : ChatHomeArgs(sessionId, title, true, false, false) {

        class ParcelCreator : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel =
                Channel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Channel> =
                ParcelCreator()
        }

        override fun createSelector(): SessionSelector {
            return SessionSelectorCustomChannel(channelId)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(sessionId)
            out.writeString(title)
            out.writeString(channelId)
        }
    }

    /**
     * Each variant maps its ids to the matching selector: userId to a private one, groupType and
     * groupId to a group one, and channelId to a custom channel one.
     */
    abstract fun createSelector(): SessionSelector

}
