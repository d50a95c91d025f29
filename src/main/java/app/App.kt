package app

import android.app.Application
import app.initializer.AppInitializer

/**
 * The application: everything that must be ready before the first screen starts through
 * AppInitializer, whose steps are the initializers named in the StartupProvider's meta-data.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppInitializer.start2(this)
    }
}
