/*
 * Asks the server for a tapped link's content type and converts the reply with UrlClickToAction
 * into a UrlClickEvent, held as an Async in UrlClickState.clickEvent.
 */
package urlclick

import api.PublicService
import app.paging.BaseViewModel
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.lantalin.data.network.entity.common.url.ReqUrlClickParam
import converters.UrlClickToAction
import kotlinx.coroutines.flow.flow
import org.koin.core.Koin

/** Asks the server what a tapped link opens: a web page, an in-app action or a deeplink. */
class UrlClickVM(koin: Koin) : BaseViewModel<UrlClickState>(UrlClickState()) {

    private val publicService: PublicService by koin.inject()

    fun click(url: String) {
        // The result, or its failure, is written into clickEvent through the copy lambda.
        loadData(UrlClickState::clickEvent, { copy(clickEvent = it) }, flowCanUse = { true }) {
            flow { emit(UrlClickToAction.convert(publicService.getContentType(ReqUrlClickParam(url)))) }
        }
    }

    companion object : KoinViewModelFactory<UrlClickVM, UrlClickState>() {
        /**
         * Koin supplies the services that each new view model injects.
         */
        override fun create(context: ViewModelContext, koin: Koin): UrlClickVM = UrlClickVM(koin)
    }
}
