package app.initializer

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * One start-up step. AppInitializer finds each subclass through the StartupProvider's meta-data,
 * links it to the steps it depends on (by id, and by lower priority within its process), and runs
 * [create] once all of them have finished.
 */
abstract class AndroidInitializer<T> {

    /** Unique id of this step. */
    open val id: String get() = javaClass.name

    /** Ids that other steps can depend on to wait for this one; its own id by default. */
    open val providedIds: List<String> get() = listOf(id)

    /** Ids of the steps that must finish first. */
    open val dependencyIds: List<String> get() = emptyList()

    /** Within one process, every step of a lower priority finishes first. */
    open val priority: Int get() = 0

    open val processName: String get() = ""

    /** Where [create] runs; Dispatchers.Main runs it on the thread that called AppInitializer.start2. */
    open val dispatcher: CoroutineDispatcher get() = Dispatchers.Main

    /** AppInitializer.start2 returns only after the steps for which this is true have finished. */
    open val isAsync: Boolean get() = true

    /** Steps this one waits for, and steps that wait for it; filled by AppInitializer. */
    val dependencies = mutableSetOf<AndroidInitializer<*>>()
    val dependents = mutableSetOf<AndroidInitializer<*>>()

    /** Results of finished dependencies, by each id they provide. */
    protected val dependencyResults = mutableMapOf<String, Any>()

    abstract fun create(context: Application): T

    /** Called when a dependency that provides [ids] has finished with [result]. */
    fun notifyDone(ids: List<String>, result: Any) {
        synchronized(dependencyResults) {
            ids.forEach { dependencyResults[it] = result }
        }
    }
}
