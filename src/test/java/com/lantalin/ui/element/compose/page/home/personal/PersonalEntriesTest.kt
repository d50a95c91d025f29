package com.lantalin.ui.element.compose.page.home.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import app.AppTest
import app.kind.UserService
import com.airbnb.mvrx.Mavericks
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.await
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.awaitText
import com.lantalin.ui.element.compose.page.home.personal.ComposeSemantics.click
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.manage.record.ManageRecordFragment
import com.lantalin.ui.element.traditional.page.manager.home.ManagerHomeActivity
import com.lantalin.ui.element.traditional.page.personal.edit.UserEditFragment
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The entries of the own profile tab: the manager area (for a user whose permissions allow it),
 * the top bar's records and the user-edit page, where a new nick is saved to the server and shows
 * in the header, a picked avatar is uploaded and an email is bound with the code sent to it
 * (MANAGER-HOME entry, PERSONAL-HOME, PROFILE-EDIT, PROFILE-BIND-EMAIL).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h2400dp")
class PersonalEntriesTest : AppTest() {

    @Test
    fun aManagerOpensTheManagerAreaAndTheEditPageSavesNickAvatarAndEmail() {
        Mavericks.initialize(debugMode = false)
        val me = "editor-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        signInAs(me)
        backend.profiles.grant(me, verifyApk = true, verifyReport = true, verifySquare = false, verifyApkRecord = false)

        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val tabs = controller.get().findViewById<LinearLayout>(R.id.llHomeTabs)
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val view = controller.get().supportFragmentManager.fragments.single { it is PersonalFragment }.requireView()
        val app = shadowOf(RuntimeEnvironment.getApplication())

        click(view, "Manager")
        val manager: Intent = app.nextStartedActivity
        assertEquals(ManagerHomeActivity::class.java.name, manager.component?.className)
        assertEquals(
            ManagerHomeArgs(true, true, false, false),
            IntentCompat.getParcelableExtra(manager, "mavericks:arg", ManagerHomeArgs::class.java)
        )

        click(view, "Downloads")
        assertEquals(ManageRecordFragment::class.java.name, app.nextStartedActivity.getStringExtra("fragment"))

        click(view, "Edit")
        val edit: Intent = app.nextStartedActivity
        assertEquals(UserEditFragment::class.java.name, edit.getStringExtra("fragment"))
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, edit).setup()
        val page = host.get().supportFragmentManager.fragments.single() as UserEditFragment
        page.nickInput.setText("New Nick")
        (page.requireView() as LinearLayout).getChildAt(1).let { (it as Button).performClick() }
        await(view, "nick not saved") { backend.users.get(me)?.nick == "New Nick" }
        // The header follows the edit.
        awaitText(view, "New Nick")

        // A picked image is uploaded and becomes the avatar, on the server and in the profile the header shows.
        val file = photo("avatar.png", 0xCC6611, 8, 8)
        page.avatarImage.performClick()
        val shadowHost = shadowOf(host.get())
        shadowHost.receiveResult(shadowHost.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await(view, "avatar not stored") { backend.users.get(me)!!.avatar.isNotEmpty() }
        // It is stored as its CDN address, and drawn from there on the edit page and in the tab's header.
        val avatar = backend.users.get(me)!!.avatar
        assertTrue(backend.uploads.file(avatar.removePrefix(backend.uploads.bucket)).contentEquals(file.readBytes()))
        await(view, "avatar not in the profile") { GlobalContext.get().get<UserService>().getCachedUserInfo().avatarUrl == avatar }
        await(view, "avatar not drawn on the edit page") { page.avatarImage.showsPicture(avatar, 0xCC6611) }
        await(view, "avatar not drawn in the header") { view.glidePictures().any { isPicture(it, 0xCC6611) } }

        // The page's last button opens the bind-email dialog; the code sent to the email binds it.
        (page.requireView() as LinearLayout).let { it.getChildAt(it.childCount - 1) }.performClick()
        val email = "$me@example.org"
        host.get().findViewById<EditText>(R.id.etDialogBindEmailEmail).setText(email)
        host.get().findViewById<View>(R.id.btnDialogBindEmailCode).performClick()
        await(view, "code not sent") { backend.storeAndCommon.codeOf(email) != null }
        host.get().findViewById<EditText>(R.id.etDialogBindEmailCode).setText(backend.storeAndCommon.codeOf(email))
        host.get().findViewById<View>(R.id.btnDialogBindEmailCommit).performClick()
        await(view, "email not bound") { backend.users.get(me)!!.email == email }
        host.pause().stop().destroy()
        controller.pause().stop().destroy()
    }
}
