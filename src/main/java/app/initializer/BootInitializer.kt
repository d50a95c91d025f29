package app.initializer

import android.app.Application
import app.repository.CommonRepositoryImpl
import common.CommonRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import org.koin.core.context.GlobalContext

/** Loads this run's boot data (CommonRepository.getInitData) into AppConfig once Koin is up; a failed load leaves it empty. */
class BootInitializer : AndroidInitializer<CommonRepository>() {
    override val dependencyIds: List<String> get() = listOf(KoinInitializer::class.java.name)

    override fun create(context: Application): CommonRepository {
        val repository = GlobalContext.get().get<CommonRepository>() as CommonRepositoryImpl
        repository.getInitData().catch { }.launchIn(repository)
        return repository
    }
}
