/*
 * Checks the start path on the app's own Application class under native graphics, then drives
 * HomeActivity's tab row. It checks the tab titles in order, that the first tab is selected, and
 * that a click on the third tab moves currentTab and leaves a single visible fragment. The
 * optional screenshot is taken after going back to the first tab, by drawing the decor view into
 * an ARGB bitmap.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.square.find.SquareFindFrag
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a user gets it: the Application runs its start-up steps, then the launcher
 * shows the home tabs. With -Dscreenshot=PATH it also writes the launcher screen as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {

    @Test
    fun appStartsAndShowsTheHomeTabs() {
        // This passes only if the runner hosts App or a subclass of it, so the start-up steps have
        // run before the test body.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // GlobalContext stays null until Koin starts, so a non-null value shows that start-up got
        // that far.
        assertNotNull("Koin is started by the start-up steps", GlobalContext.getOrNull())

        // setup() takes the activity through create, start and resume and makes it visible, which
        // the RESUMED check relies on.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val tabs = activity.findViewById<LinearLayout>(R.id.llHomeTabs)
        // Every child of the tab row must be a TextView; otherwise the cast fails the test.
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Home", "Store", "Square", "Messages", "Me"), titles)
        assertTrue(tabs.getChildAt(0).isSelected)

        // Index 2 is Square in the title order checked above.
        tabs.getChildAt(2).performClick()
        assertEquals(2, activity.currentTab)
        assertTrue(tabs.getChildAt(2).isSelected)
        // single() fails if no fragment or more than one is visible, so the previous tab's
        // fragment must be hidden.
        val shown = activity.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(shown is SquareFindFrag)

        // An absent or blank property skips the screenshot entirely.
        System.getProperty("screenshot")?.takeIf { it.isNotBlank() }?.let { path ->
            tabs.getChildAt(0).performClick()
            val root = activity.window.decorView
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // absoluteFile resolves a relative PATH against the working directory, and mkdirs
            // creates any missing parent folders; PNG is lossless, so the quality of 100 has no
            // effect.
            File(path).absoluteFile.also { it.parentFile?.mkdirs() }.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        // A screen left resumed keeps the process RESUMED for the tests after this one.
        controller.pause().stop().destroy()
    }
}
