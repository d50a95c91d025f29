package com.lantalin.ui.holder.impl.apk

import app.paging.BaseViewModel

/** The page's button-status holder that ApkStatusClickHandler is given. */
class ApkBtnStatusViewModel(initialState: ApkBtnStatusState) : BaseViewModel<ApkBtnStatusState>(initialState)
