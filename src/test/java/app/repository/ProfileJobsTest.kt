/*
 * Exercises profile data calls and three view models against `backend`. Each test signs in as a
 * fresh user through signIn. Results are checked either from UserService flows or from Mavericks
 * state. Where state changes asynchronously, await pumps the main looper until the state holds.
 * Every view-model test calls Mavericks.initialize before building its view model.
 */
package app.repository

import app.AppTest
import app.content.ContentItem
import app.kind.UserService
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import common.CommonRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import paging.PagingParam
import viewmodel.BindEmailState
import viewmodel.BindEmailViewModel
import viewmodel.PersonalState
import viewmodel.PersonalViewModel
import java.time.Duration

/** Profile jobs without a screen entry (the post history searched, its comments and collected posts; USER-GRADE), the bind-email rules and the manager-entry rule. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AppTest() {

    /**
     * Resolved on each access from the current Koin context.
     */
    private val users get() = GlobalContext.get().get<UserService>()

    /**
     * The id comes from nanoTime, so each call adds and signs in a new user, e.g. "p123" with
     * nickname "Nick p123".
     */
    private fun signIn(): String = "p${System.nanoTime()}".also { backend.users.add(it, "Nick $it"); signInAs(it) }

    /**
     * Each round advances the main looper by 16 ms, then checks, then sleeps 20 ms. After 10
     * seconds it throws an AssertionError named by what.
     */
    private fun await(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    @Test
    fun myPostsComeFromMyPostHistory() = runBlocking {
        val me = signIn()
        val other = backend.profiles.addPost("someone", "their tips")
        backend.profiles.addPost(me, "my first post")
        backend.profiles.addPost(me, "a second one")
        backend.profiles.addComment(me, other, "thanks")
        backend.profiles.collect(me, other)
        val all = PagingParam<ContentItem>(1, 20, emptyList(), null)
        // Newest first: the second post precedes the first.
        assertEquals(listOf("a second one", "my first post"), users.searchPagedReplies(all, me, "").first().items!!.map { it.content })
        // "FIRST" finds "my first post", so the search ignores case.
        assertEquals(listOf("my first post"), users.searchPagedReplies(all, me, "FIRST").first().items!!.map { it.content })
        assertEquals(listOf("their tips"), users.searchPagedComments(all, me, "tips").first().items!!.map { it.content })
        val note = users.fetchPagedNotes(PagingParam(1, 20, emptyList(), null), me).first().items!!.single()
        assertEquals("thanks" to "their tips", note.content to note.postsContent)
    }

    @Test
    fun theLevelPageShowsMyLevelAndTodaysExperience() = runBlocking {
        val me = signIn()
        backend.profiles.setLevel(me, level = 3, gradeNum = 250)
        backend.profiles.earn(me, "Sign in", 5)
        backend.profiles.addGrade(me, "https://img.example/medal.png", "First post", isAchieved = true)
        val level = users.getRankInfo().first()
        assertEquals(3, level.level)
        // The stored 250 plus the 5 earned today gives 255.
        assertEquals(255, level.gradeNum)
        assertEquals(listOf("Sign in"), level.dailyGrade.map { it.name })
        assertEquals(listOf("First post"), level.gradeItems.filter { it.isAchieved }.map { it.desc })
        val today = users.getTagList().first().single()
        assertEquals(5, today.totalDayGrade)
        assertEquals(listOf("Sign in" to 5), today.records.map { it.name to it.gradeNum })
    }

    @Test
    fun bindEmailSendsACodeStartsTheCountdownAndRefusesAWrongCode() {
        Mavericks.initialize(debugMode = false)
        val me = signIn()
        val vm = BindEmailViewModel(BindEmailState(), GlobalContext.get().get<CommonRepository>(), users)
        vm.init()
        vm.updateEmail("$me@example.org")
        vm.sendCode()
        await("code not sent") { withState(vm) { it.sendResult is Success && it.countdown > 0 } }
        // The "x" prefix makes the code wrong on purpose, whatever code was sent.
        vm.updateCode("x" + backend.storeAndCommon.codeOf("$me@example.org"))
        vm.commit()
        await("wrong code not refused") { withState(vm) { it.bindResult is Fail } }
        assertEquals("wrong code", (withState(vm) { it.bindResult } as Fail).error.message)
        // A refused bind leaves the user's email unset.
        assertNull(backend.users.get(me)?.email)
    }

    @Test
    fun bindWithoutACodeFails() {
        Mavericks.initialize(debugMode = false)
        signIn()
        val vm = BindEmailViewModel(BindEmailState(), GlobalContext.get().get<CommonRepository>(), users)
        vm.updateEmail("x@example.org")
        // No code was sent or entered before committing.
        vm.commit()
        await("bind did not fail") { withState(vm) { it.bindResult is Fail } }
    }

    @Test
    fun onlyAUserAllowedSomeReviewGetsTheManagerEntry() {
        Mavericks.initialize(debugMode = false)
        val plain = signIn()
        val none = PersonalViewModel(PersonalState(), users)
        await("profile not loaded") { withState(none) { it.uiState.userId == plain } }
        // About 30 more frames pass before the check, so a late-arriving entry would be seen. A
        // null therefore means refused, not still loading.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); Thread.sleep(10) }
        assertNull(withState(none) { it.homeArgs })

        val manager = signIn()
        backend.profiles.grant(manager, verifyApk = false, verifyReport = true, verifySquare = true, verifyApkRecord = true)
        val allowed = PersonalViewModel(PersonalState(), users)
        await("manager entry missing") { withState(allowed) { it.homeArgs != null } }
        // The expected arguments are exactly these five values.
        assertEquals(ManagerHomeArgs(false, true, true, true, true), withState(allowed) { it.homeArgs })
    }
}
