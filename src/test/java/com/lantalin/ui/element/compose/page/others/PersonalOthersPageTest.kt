package com.lantalin.ui.element.compose.page.others

import android.content.Intent
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.awaitText
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.await
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.click
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lantalin.ui.element.traditional.page.detail.apk.ApkDetailFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.PersonalRouter

/** OTHERS-PROFILE: another user's page, opened as its router opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h2400dp")
class PersonalOthersPageTest : AppTest() {

    @Test
    fun theRouterOpensTheUserAndFollowThenUnfollowReachTheServer() {
        Mavericks.initialize(debugMode = false)
        val me = "me-${System.nanoTime()}"
        val other = "other-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        backend.users.add(other, "Nick $other")
        backend.users.signedIn = me
        backend.users.addRecord(other, "download", "apk-9", "Their Game", "Their Studio")

        PersonalRouter.toPersonal(other)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PersonalOthersActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(PersonalOthersActivity::class.java, intent).setup()
        val view = controller.get().window.decorView

        awaitText(view, "Nick $other")
        click(view, "Follow")
        await(view, "follow not stored") { backend.users.follows(me, other) }
        click(view, "Following")
        await(view, "unfollow not stored") { !backend.users.follows(me, other) }
        assertTrue(backend.users.get(other) != null)

        // Their apps tab lists what they downloaded; a row opens the app's page.
        click(view, "Apps")
        click(view, "Their Game")
        val opened: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ApkDetailFragment::class.java.name, opened.getStringExtra("fragment"))
        controller.pause().stop().destroy()
    }
}
