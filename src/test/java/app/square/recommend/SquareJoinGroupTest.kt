package app.square.recommend

import android.os.Bundle
import app.AppTest
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.ImManager
import im.model.GroupService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.ConnectionState
import java.util.UUID

/**
 * SQUARE-FEED's "join its group": no row of the square feed calls it, so the feed's view model
 * joins a notice's group directly; the user is then a member on the server and has its chat session.
 */
@RunWith(RobolectricTestRunner::class)
class SquareJoinGroupTest : AppTest() {

    @Test
    fun joiningANoticesGroupGivesItsChat() = runBlocking<Unit> {
        val koin = GlobalContext.get()
        val owner = "owner-${UUID.randomUUID()}".also { backend.users.add(it, "Owner"); backend.users.signedIn = it }
        val groupId = koin.get<GroupService>().createImGroup(1).single().groupId
        val me = "me-${UUID.randomUUID()}".also { backend.users.add(it, "Me"); backend.users.signedIn = it }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("IM_PRODUCT_ID", "test-product")
            putString("IM_PRODUCT_KEY", "test-key")
            putString("IM_SERVER_URL", "inproc://im")
        }
        val im = koin.get<ImManager>()
        assertTrue(im.initIm())
        im.login(me, "Me", "")
        withTimeout(10_000) { im.getConnectionStateFlow().first { it == ConnectionState.Connected } }

        val vm = SquareRecommendVM(koin)
        vm.joinGroup(groupId, "1")
        val joined = withTimeout(10_000) { vm.stateFlow.first { it.joinGroupAsync is Success || it.joinGroupAsync is Fail } }.joinGroupAsync
        assertTrue("$joined", joined is Success && joined() != null)
        assertEquals(setOf(owner, me), backend.groupChats.group(groupId)!!.members)
    }
}
