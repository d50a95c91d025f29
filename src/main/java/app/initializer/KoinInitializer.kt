package app.initializer

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/** Koin's modules; each area adds its own here as it joins the app. */
val appModules: List<Module> = listOf()

/**
 * The first start-up step: every later step and every screen gets its objects from Koin.
 */
class KoinInitializer : AndroidInitializer<Koin>() {
    override val priority: Int get() = -1

    override fun create(context: Application): Koin {
        GlobalContext.getOrNull()?.let { return it }
        return startKoin {
            androidContext(context)
            modules(appModules)
        }.koin
    }
}
