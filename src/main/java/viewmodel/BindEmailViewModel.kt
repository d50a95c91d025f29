package viewmodel

import app.kind.UserService
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import common.CommonRepository
import common.EmailCodeType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.Koin

/** Binds an email to the signed-in user: sends a code to it, then binds it with that code. */
class BindEmailViewModel(
    state: BindEmailState,
    private val commonRepository: CommonRepository,
    private val userRepository: UserService,
) : MavericksViewModel<BindEmailState>(state) {

    /** Starts the dialog afresh. */
    fun init() = setState { BindEmailState() }

    fun state(): Flow<BindEmailState> = stateFlow

    fun updateEmail(email: String) = setState { copy(email = email) }

    fun updateCode(code: String) = setState { copy(code = code) }

    fun setErrorTip(code: Int) = setState { copy(errorTip = code) }

    /** Sends a code to the typed email; once sent, another send waits [COUNTDOWN] seconds. */
    fun sendCode() = withState { state ->
        if (state.countdown > 0) return@withState
        commonRepository.sendEmailSmsCode(EmailCodeType(BIND_EMAIL), state.email).execute { copy(sendResult = it) }
    }

    fun commit() = withState { state ->
        userRepository.loginWithEmail(state.email, state.code).execute { copy(bindResult = it) }
    }

    init {
        onAsync(BindEmailState::sendResult, onSuccess = {
            viewModelScope.launch {
                for (left in COUNTDOWN downTo 0) {
                    setState { copy(countdown = left) }
                    if (left > 0) delay(1000)
                }
            }
        })
    }

    companion object : KoinViewModelFactory<BindEmailViewModel, BindEmailState>() {
        /** The code type of a bind, as the bind request itself sends it. */
        private const val BIND_EMAIL = 1
        private const val COUNTDOWN = 60

        override fun create(context: ViewModelContext, koin: Koin): BindEmailViewModel =
            BindEmailViewModel(BindEmailState(), koin.get(), koin.get())
    }
}
