package app.initializer

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.apk.remote.PackageLocalApi
import app.kind.UserService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import prefs.CryptoUtils

/** Scans the installed apps, and reports them to the server, once the user is signed in (a profile loaded with a token stored). */
class LocalAppInitializer : AndroidInitializer<PackageLocalApi>() {
    override val dependencyIds: List<String> get() = listOf(KoinInitializer::class.java.name)

    override fun create(context: Application): PackageLocalApi {
        val koin = GlobalContext.get()
        val packages = koin.get<PackageLocalApi>()
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            koin.get<UserService>().getProfileFlow().first { it.userId != null && CryptoUtils.isLoggedIn() }
            packages.setScanEnabled(true)
        }
        return packages
    }
}
