package personalothers

import app.kind.UserService
import app.viewmodel.KoinViewModelFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.Koin

/** Loads another user's profile and follows or unfollows that user. A failed call leaves the state as it was. */
class PersonalOthersViewModel(
    state: PersonalOthersState,
    private val userRepository: UserService,
) : MavericksViewModel<PersonalOthersState>(state) {

    fun loadUserInfo() = withState { state ->
        viewModelScope.launch {
            userRepository.getUserProfile(state.userId).catch { }.collect { setState { copy(userInfo = it) } }
        }
    }

    /** [isFollowed] is the state shown now; the call asks for the other one. */
    fun toggleFollow(isFollowed: Boolean) = withState { state ->
        viewModelScope.launch {
            userRepository.setFollowed(state.userId, isFollowed).catch { }.collect {
                setState { copy(userInfo = userInfo?.copy(isFollowed = !isFollowed)) }
            }
        }
    }

    companion object : KoinViewModelFactory<PersonalOthersViewModel, PersonalOthersState>() {
        override fun create(context: ViewModelContext, koin: Koin): PersonalOthersViewModel =
            PersonalOthersViewModel(PersonalOthersState(context.args as? String), koin.get())
    }
}
