package com.lantalin.ui.holder.impl.manager.verify.apk.wait

import app.verify.model.VerifyApkItem
import com.airbnb.mvrx.MavericksState
import paging.PagingData

/** The apps waiting for review, page by page. */
data class ManagerVerifyApkWaitState(val pagingData: PagingData<VerifyApkItem> = PagingData()) : MavericksState
