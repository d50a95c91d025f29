package com.lantalin.ui.holder.impl.personal.list.user

import app.user.personal.PersonalUserItem
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** A user list page: its [args] and the paged users. */
data class PersonalUserListState(
    val args: PersonalUserListArgs,
    val users: PagingData<PersonalUserItem> = PagingData(),
) : MavericksState {
    constructor(args: PersonalUserListArgs?) : this(args ?: PersonalUserListArgs(PersonalUserListArgs.Type.Fans, ""))
}
