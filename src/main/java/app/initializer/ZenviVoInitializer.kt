package app.initializer

import android.app.Application
import org.koin.core.context.GlobalContext
import zenvivo.ZenviVoJob

/** Starts the background ping of the server's IP blocks once Koin is up. */
class ZenviVoInitializer : AndroidInitializer<ZenviVoJob>() {
    override val dependencyIds: List<String> get() = listOf(KoinInitializer::class.java.name)

    override fun create(context: Application): ZenviVoJob = ZenviVoJob(GlobalContext.get()).also { it.start() }
}
