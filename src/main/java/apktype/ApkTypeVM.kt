package apktype

import app.apk.remote.ApkRemoteApi
import app.paging.BaseViewModel
import app.viewmodel.KoinVMFactory
import androidx.core.content.IntentCompat
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.holder.impl.type.ApkTypeArgs
import org.koin.core.Koin

/** The app category page: loads the filters once and keeps the selected tab and the chosen filters (first the page's tag). */
class ApkTypeVM(args: ApkTypeArgs, koin: Koin) : BaseViewModel<ApkTypeState>(ApkTypeState(chosen = args.filters)) {

    private val apkApi by koin.inject<ApkRemoteApi>()

    fun initData() {
        apkApi.loadFilterInfo().execute { copy(filterInfo = it) }
    }

    fun selectPage(position: Int) = setState { copy(currentIndex = position) }

    /** Chooses [choice] in the row [key]; null drops the row's filter. */
    fun choose(key: String, choice: KeyValue?) =
        setState { copy(chosen = if (choice == null) chosen - key else chosen + (key to choice)) }

    companion object : KoinVMFactory<ApkTypeVM, ApkTypeState>() {
        // The page's args from its activity, as its tabs (which have args of their own) may be the first to ask.
        override fun create(context: ViewModelContext, koin: Koin): ApkTypeVM =
            ApkTypeVM(IntentCompat.getParcelableExtra(context.activity.intent, "mavericks:arg", ApkTypeArgs::class.java) ?: ApkTypeArgs(), koin)
    }
}
