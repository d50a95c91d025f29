package apktype

import app.apk.remote.ApkRemoteApi
import app.paging.BaseViewModel
import app.viewmodel.KoinVMFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.core.Koin

/** The app category page: loads the filters once and keeps the selected tab. */
class ApkTypeVM(koin: Koin) : BaseViewModel<ApkTypeState>(ApkTypeState()) {

    private val apkApi by koin.inject<ApkRemoteApi>()

    fun initData() {
        apkApi.loadFilterInfo().execute { copy(filterInfo = it) }
    }

    fun selectPage(position: Int) = setState { copy(currentIndex = position) }

    companion object : KoinVMFactory<ApkTypeVM, ApkTypeState>() {
        override fun create(context: ViewModelContext, koin: Koin): ApkTypeVM = ApkTypeVM(koin)
    }
}
