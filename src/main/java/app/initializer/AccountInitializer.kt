package app.initializer

import android.app.Application
import api.AuthApi
import app.kind.UserService
import app.repository.DelayedCollectAction
import app.repository.RepositoryScopeAction
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import prefs.CryptoUtils

/**
 * Keeps the stored account signed in from the start: the user repository's own jobs (stored
 * credentials given out, the profile reloaded on refresh requests and every minute) start. A device
 * with no stored account signs in (the app knows no inviter, so none is named) and keeps the token
 * its calls carry from then on; a failed sign-in is tried again at the next start. Once a token is
 * kept (stored or just given), the account's profile is loaded at once.
 */
class AccountInitializer : AndroidInitializer<UserService>() {
    override val dependencyIds: List<String> get() = listOf(KoinInitializer::class.java.name)

    override fun create(context: Application): UserService {
        val koin = GlobalContext.get()
        val repository = koin.get<UserService>() as UserRepositoryImpl
        repository.launch {
            RepositoryScopeAction(repository)(this)
            if (!CryptoUtils.isLoggedIn()) runCatching { koin.get<AuthApi>().authenticate("") }.getOrNull()?.token?.let(CryptoUtils::saveToken)
            if (CryptoUtils.isLoggedIn()) DelayedCollectAction(repository)()
        }
        return repository
    }
}
