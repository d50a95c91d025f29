package app.repository

import app.AppTest
import app.kind.UserService
import com.dreamtee.csdk.CsdkClient
import com.dreamtee.csdk.internal.v2.CsdkConfig
import com.dreamtee.csdk.internal.v2.domain.model.entity.SessionSelectorPrivate
import com.dreamtee.csdk.internal.v2.domain.model.entity.MessageContentText
import com.dreamtee.csdk.internal.v2.domain.model.request.MessageSendReq
import com.dreamtee.csdk.internal.v2.domain.model.request.RoleLoginReq
import conversation.ConversationItem
import im.ImManager
import im.ImManagerImpl
import im.model.GroupService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The chat's start and the group and session calls through the app's GroupService against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class MessageRepositoryImplTest : AppTest() {

    private val koin get() = GlobalContext.get()
    private val im get() = koin.get<ImManager>()
    private val repo get() = koin.get<GroupService>()

    /** Signs in as the app does: the own profile loads (BOOT-ACCOUNT), then the chat connects. */
    @Before
    fun signIn() = runBlocking<Unit> {
        if (backend.users.get(ME) == null) backend.users.add(ME, "Me")
        signInAs(ME)
        koin.get<UserService>().getCurrentUserProfile().first()
        val deadline = System.currentTimeMillis() + 20_000
        while (!(im as ImManagerImpl).isLoggedIn() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun afterSignInTheChatIsConnectedAndJoinsTheUsersGroups() = runBlocking<Unit> {
        assertTrue((im as ImManagerImpl).isLoggedIn())
        // A group the server lists for the user, and none in the IM yet: the group check joins its room.
        val created = repo.createImGroup(1).single()
        assertTrue(im.listGroups().none { it.customId == created.customId })
        (repo as MessageRepositoryImpl).checkImGroup().join()
        assertTrue(im.listGroups().any { it.customId == created.customId && it.groupType == "1" })
        // The user leaves: the next check quits the room.
        repo.exitGroup(created.groupId).single()
        (repo as MessageRepositoryImpl).checkImGroup().join()
        assertTrue(im.listGroups().none { it.customId == created.customId })
    }

    @Test
    fun pinMuteAndRemoveChangeTheConversationList() = runBlocking<Unit>(Dispatchers.IO) {
        // Off the main thread, as the manage pages call them.
        val peerId = "peer-" + UUID.randomUUID()
        val peer = CsdkClient().apply {
            init(CsdkConfig("", "", ""))
            apis().auth().loginByRole(RoleLoginReq().apply { roleId = peerId; roleName = "Peer" })
        }
        peer.authorized().message().sendMessage(SessionSelectorPrivate(ME), MessageSendReq(UUID.randomUUID().toString(), MessageContentText("hi")))
        suspend fun row(test: (ConversationItem?) -> Boolean): ConversationItem? = withTimeout(20_000) {
            im.getConversationListFlow().first { list -> test(list.firstOrNull { it is ConversationItem.ConversationUserInfo && it.sysUserId == peerId }) }
        }.firstOrNull { it is ConversationItem.ConversationUserInfo && it.sysUserId == peerId }
        val sessionId = row { it != null && it.info.unread == 1 }!!.session().id()

        repo.setSessionTop(sessionId, true)
        assertEquals(sessionId, withTimeout(20_000) { im.getConversationListFlow().first { it.firstOrNull()?.session()?.isTop() == true } }.first().session().id())
        repo.setSessionQuiet(sessionId, true)
        row { it != null && it.info.unread == 0 }
        repo.removeSession(sessionId)
        assertEquals(null, row { it == null })
    }

    @Test
    fun aGroupCallTheServerRefusesEndsItsFlowWithTheServersCode() {
        val refused = assertThrows(NetException.ServerError::class.java) { runBlocking { repo.applyJoinGroup("no-such-group").single() } }
        assertEquals("404", refused.code)
    }

    private companion object {
        /** The IM's role lives as long as the process, so every IM test signs in as the same user. */
        const val ME = "me-1"
    }
}
