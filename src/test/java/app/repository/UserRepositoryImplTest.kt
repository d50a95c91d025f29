/*
 * Tests the `UserService` jobs against `backend.users`: profile loading and caching, following,
 * paged following and follower lists, nick and signature edits, and email binding. Each test
 * creates its own users, with ids from a counter shared across test instances. `signIn` both
 * creates a user and makes it the signed-in one, so a later `signIn` switches the session. Calls
 * return flows whose first value is taken, and server refusals come back as
 * `NetException.ServerError`, whose code the tests check.
 */
package app.repository

import app.AppTest
import app.filter.FilterList
import app.kind.UserService
import app.user.personal.PersonalUserItem
import common.CommonRepository
import common.EmailCodeType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import paging.PagingParam
import prefs.CryptoUtils

/** The user jobs through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryImplTest : AppTest() {

    private val repository get() = GlobalContext.get().get<UserService>()

    /** A new user of the backend, so the tests don't share users. */
    private fun newUser(nick: String): String {
        // nextId lives in the companion, so it keeps counting across the per-test instances: u1,
        // u2 and so on.
        val id = "u${nextId++}"
        backend.users.add(id, nick)
        return id
    }

    private fun signIn(nick: String): String = newUser(nick).also { signInAs(it) }

    private fun firstPage(size: Int) = PagingParam<PersonalUserItem>(1, size, emptyList(), null)

    /**
     * page is the page already shown; the next one is asked for with the last shown item's last
     * value as the cursor. shown must not be empty, since last() throws on an empty list.
     */
    private fun nextPage(shown: List<PersonalUserItem>, page: Int, size: Int) =
        PagingParam(page, size, shown, shown.last().last)

    private fun serverError(block: suspend () -> Unit): NetException.ServerError =
        assertThrows(NetException.ServerError::class.java) { runBlocking { block() } }

    @Test
    fun loadsTheSignedInUserAndKeepsItAsTheProfile() = runBlocking {
        val me = signIn("Me")

        val info = repository.getCurrentUserProfile().first()

        assertEquals(me, info.userId)
        assertEquals("Me", info.nick)
        assertEquals(info, repository.getCachedUserInfo())
        assertEquals(info, repository.getProfileFlow().first())
        // The filter list pairs the user id with "account-" plus the id and the backend's token
        // for that user.
        assertEquals(FilterList(me, "account-$me", backend.users.tokenOf(me)), repository.getFilters().first())
        assertTrue(CryptoUtils.isLoggedIn())
        assertEquals(me, CryptoUtils.getUserId())
    }

    @Test
    fun loadsAnotherUsersProfileAndFailsOnAnUnknownOne() = runBlocking {
        signIn("Me")
        val other = newUser("Other")

        val info = repository.getUserProfile(other).first()

        assertEquals("Other", info.nick)
        assertNull("only the signed-in user gets a token", info.token)
        assertEquals("404", serverError { repository.getUserProfile("nobody").first() }.code)
    }

    @Test
    fun followAndUnfollowChangeMyFollowingList() = runBlocking {
        val me = signIn("Me")
        val other = newUser("Other")

        // Passing false follows and passing true (below) unfollows; the call returns the target's
        // id.
        assertEquals(other, repository.setFollowed(other, false).first())
        val following = repository.fetchPagedMarks(me, firstPage(10)).first().items!!
        assertEquals(listOf(other), following.map { it.userInfo.userId })
        assertTrue(following.single().hasFollowed)
        // fetchPagedMarks lists whom a user follows and fetchPagedComments lists who follows a
        // user, as these two asserts show.
        assertEquals(listOf(me), repository.fetchPagedComments(other, firstPage(10)).first().items!!.map { it.userInfo.userId })

        repository.setFollowed(other, true).first()
        assertEquals(emptyList<PersonalUserItem>(), repository.fetchPagedMarks(me, firstPage(10)).first().items)
        // Following oneself is refused with 400.
        assertEquals("400", serverError { repository.setFollowed(me, false).first() }.code)
    }

    @Test
    fun nickAndSignatureUpdatesReachServerAndCachedProfile() = runBlocking {
        val me = signIn("Me")
        repository.getCurrentUserProfile().first()
        // The start-up profile refresh (debounced 500 ms) lands before the edits, not over them.
        delay(1500)

        assertEquals("New nick", repository.updateNickname("New nick").first())
        assertEquals("Hello", repository.updateSignature("Hello").first())

        assertEquals("New nick", repository.getCachedUserInfo().nick)
        assertEquals("Hello", repository.getCachedUserInfo().signature)
        val fromServer = repository.getUserProfile(me).first()
        assertEquals("New nick", fromServer.nick)
        assertEquals("Hello", fromServer.signature)
        // A refused update leaves the cached profile as it was.
        assertEquals("400", serverError { repository.updateNickname(" ").first() }.code)
        assertEquals("New nick", repository.getCachedUserInfo().nick)
    }

    @Test
    fun followerListComesPageByPageUntilTheLastOne() = runBlocking {
        val star = newUser("Star")
        // Each fan signs in and then follows the star, so the session ends on Fan 5.
        val fans = (1..5).map { signIn("Fan $it").also { repository.setFollowed(star, false).first() } }

        // Five followers in pages of 2 come as 2, 2 and 1.
        val first = repository.fetchPagedComments(star, firstPage(2)).first()
        val second = repository.fetchPagedComments(star, nextPage(first.items!!, 1, 2)).first()
        // The third request passes page 2 with all four shown items, and the answer is page 3 with
        // no next.
        val third = repository.fetchPagedComments(star, nextPage(first.items!! + second.items!!, 2, 2)).first()

        assertEquals(5, first.total)
        assertTrue(first.hasNext!! && second.hasNext!!)
        assertFalse(third.hasNext!!)
        assertEquals(3, third.page)
        // Newest followers first.
        assertEquals(fans.reversed(), (first.items!! + second.items!! + third.items!!).map { it.userInfo.userId })
    }

    @Test
    fun bindingAFreeEmailGivesNoUserAndATakenOneNamesItsUser() = runBlocking {
        val first = signIn("First")
        // Binding a free email returns null and sets the address on the signed-in user.
        assertNull(repository.loginWithEmail("a@example.com", sendCode("a@example.com")).first())
        assertEquals("a@example.com", backend.users.get(first)!!.email)

        val second = signIn("Second")
        // The address is already First's, so the call returns First and leaves Second without an
        // email.
        assertEquals(first, repository.loginWithEmail("a@example.com", sendCode("a@example.com")).first()!!.userId)
        assertNull(backend.users.get(second)!!.email)
        // An empty code is refused with 400.
        assertEquals("400", serverError { repository.loginWithEmail("b@example.com", "").first() }.code)
    }

    /** The code the stand-in sends to [email]. */
    private suspend fun sendCode(email: String): String {
        // Asks the server to send a code, then reads the code the backend kept for that address.
        GlobalContext.get().get<CommonRepository>().sendEmailSmsCode(EmailCodeType(1), email).first()
        return backend.storeAndCommon.codeOf(email)!!
    }

    private companion object {
        var nextId = 1
    }
}
