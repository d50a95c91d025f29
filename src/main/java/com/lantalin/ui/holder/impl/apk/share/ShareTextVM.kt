/*
 * Loads share text for a given request through the Koin-injected CommonRepository and stores the
 * outcome in ShareTextUS.loadAsync. The Factory companion lets Mavericks build this view model
 * with a Koin instance.
 */
package com.lantalin.ui.holder.impl.apk.share

import app.paging.BaseViewModel
import app.viewmodel.ViewModelFactory
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.share.ShareTextRequest
import common.CommonRepository
import org.koin.core.Koin

class ShareTextVM(koin: Koin) : BaseViewModel<ShareTextUS>(ShareTextUS()) {
    private val service: CommonRepository by koin.inject()

    fun loadShareText(type: ShareTextRequest) {
        // The guard blocks a new request only while one is Loading, so repeated taps during a load
        // do not stack up, but a call after Success or Fail loads again.
        loadData(ShareTextUS::loadAsync,
                asyncMapper = ShareTextUS::copy,
                flowCanUse = { loadAsync !is Loading },
                flowBlock = {
                    service.loadShareText(type)
                })
    }

    companion object Factory : ViewModelFactory<ShareTextVM, ShareTextUS>() {
        override fun create(context: ViewModelContext, koin: Koin): ShareTextVM {
            return ShareTextVM(koin = koin)
        }
    }
}
