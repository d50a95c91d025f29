package app

import backend.StubBackend
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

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
