package app.initializer

import android.app.Application
import app.kind.UserService
import app.repository.DelayedCollectAction
import app.repository.RepositoryScopeAction
import app.repository.UserRepositoryImpl
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import prefs.CryptoUtils

/**
 * Keeps the stored account signed in from the start: the user repository's own jobs (stored
 * credentials given out, the profile reloaded on refresh requests and every minute) start, and a
 * stored account's profile is reloaded at once.
 */
class AccountInitializer : AndroidInitializer<UserService>() {
    override val dependencyIds: List<String> get() = listOf(KoinInitializer::class.java.name)

    override fun create(context: Application): UserService {
        val repository = GlobalContext.get().get<UserService>() as UserRepositoryImpl
        repository.launch {
            RepositoryScopeAction(repository)(this)
            if (CryptoUtils.isLoggedIn()) DelayedCollectAction(repository)()
        }
        return repository
    }
}
