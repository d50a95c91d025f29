/*
 * Tests AppInitializer.start2 by rewriting the StartupProvider's meta-data in Robolectric's
 * package manager, so each test picks the classes the app reads as initializers. Each Recording
 * subclass adds its id to the shared ran list when it is created. The order of that list is the
 * order start2 ran them, and an empty list after a rejected setup shows that nothing ran. Because
 * ran is top-level it outlives test instances, so it is cleared before every test.
 */
package app.initializer

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import exception.InitializerException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import son.ysy.initializer.android.provider.StartupProvider

/**
 * Shared by every Recording; create adds to it under synchronized, so adds from any thread that
 * runs an initializer don't interleave.
 */
val ran = mutableListOf<String>()

abstract class Recording(override val id: String) : AndroidInitializer<String>() {
    override fun create(context: Application): String = id.also { synchronized(ran) { ran.add(it) } }
}

class First : Recording("first")
class NeedsFirst : Recording("needsFirst") { override val dependencyIds get() = listOf("first") }
class LaterPriority : Recording("later") { override val priority get() = 1 }
class SameIdAsFirst : Recording("first")
class CycleA : Recording("cycleA") { override val dependencyIds get() = listOf("cycleB") }
class CycleB : Recording("cycleB") { override val dependencyIds get() = listOf("cycleA") }
class NeedsMissing : Recording("needsMissing") { override val dependencyIds get() = listOf("missing") }

/** AppInitializer's rules, through start2 and the StartupProvider's meta-data as the app reads them. */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest : app.AppTest() {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun clear() = ran.clear()

    private fun startWith(vararg classes: Class<*>, extra: Bundle.() -> Unit = {}) {
        val pm = app.packageManager
        val info = pm.getProviderInfo(ComponentName(app, StartupProvider::class.java), PackageManager.GET_META_DATA)
        info.metaData = Bundle().apply {
            // Every listed class becomes a meta-data key with the initializer marker value; extra
            // then adds the entries a test expects to be skipped or rejected.
            classes.forEach { putString(it.name, "initializer_start_up") }
            extra()
        }
        // Registers the edited info so the package manager that start2 queries returns it.
        shadowOf(pm).addOrUpdateProvider(info)
        AppInitializer.start2(app)
    }

    @Test
    fun runsByDependencyThenPriorityAndSkipsWhatIsNoStep() {
        startWith(LaterPriority::class.java, NeedsFirst::class.java, First::class.java) {
            putString(String::class.java.name, "initializer_start_up")
            // A class that is no initializer, and a real initializer under another value: both
            // must be ignored, so exactly three ids run.
            putString(CycleA::class.java.name, "something else")
        }
        assertEquals(3, ran.size)
        assertTrue(ran.indexOf("first") < ran.indexOf("needsFirst"))
        // LaterPriority is listed first yet must run last, so priority, not meta-data order,
        // decides its place.
        assertEquals("later", ran.last())
    }

    @Test
    fun rejectsDuplicateIdsCyclesAndMissingDependencies() {
        val duplicate = assertThrows(InitializerException::class.java) { startWith(First::class.java, SameIdAsFirst::class.java) }
        assertTrue(duplicate.message!!.contains("same id(first)"))
        assertThrows(InitializerException::class.java) { startWith(CycleA::class.java, CycleB::class.java) }
        val missing = assertThrows(InitializerException::class.java) { startWith(NeedsMissing::class.java) }
        assertTrue(missing.message!!.contains("'missing'"))
        assertThrows(InitializerException::class.java) { startWith { putString("no.such.Initializer", "initializer_start_up") } }
        // None of the four rejected setups may have created any initializer.
        assertTrue(ran.isEmpty())
    }
}
