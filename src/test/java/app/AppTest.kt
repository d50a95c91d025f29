package app

import android.os.Looper
import backend.StubBackend
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the tests that start the app: the stand-in backend runs on this machine and the app's
 * apiScheme/apiHost settings point at it before the Application starts. Each test gets a new
 * Application, so Koin is stopped after each one.
 */
abstract class AppTest {

    @After
    fun stopKoinAfterTest() {
        stopKoin()
    }

    /** Lets the main looper run, a frame at a time, until [done]; fails after [timeoutMs]. */
    protected fun awaitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    companion object {
        val backend by lazy { StubBackend() }

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            System.setProperty("apiScheme", "http")
            System.setProperty("apiHost", backend.host)
        }
    }
}
