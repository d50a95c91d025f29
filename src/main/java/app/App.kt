package app

import android.app.Application
import app.initializer.AppInitializer
import com.airbnb.mvrx.Mavericks

/**
 * The application: everything that must be ready before the first screen starts through
 * Mavericks (the screens' view models) and AppInitializer, whose steps are the initializers named in the StartupProvider's meta-data.
 */
open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Mavericks.initialize(this)
        AppInitializer.start2(this)
    }
}
