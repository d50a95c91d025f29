package com.lantalin.ui.holder.impl.manage.record.update

import apkstatus.ApkBtnStatus
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import updaterecord.UpdateRecordItem

/** The installed apps that have an update, each package's button status, and the last update request. */
data class ManageUpdateRecordState(
    val updateList: List<UpdateRecordItem> = emptyList(),
    val btnStatus: Map<String, ApkBtnStatus> = emptyMap(),
    val updateRequest: Async<Boolean> = Uninitialized,
) : MavericksState
