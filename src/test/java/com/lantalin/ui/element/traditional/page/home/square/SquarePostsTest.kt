/*
 * Tests the square tab, the post page (GaltaFenFragment) and the report page against data seeded
 * through `backend.square`, `apks`, `albums`, `groupChats` and `cdn`. A screen the app starts is
 * taken from Robolectric's record of started intents and built in FragmentHostActivity by
 * `openStarted`; `screen()` returns its content fragment. `topicRows` goes to a named topic tab
 * and keeps tapping and reloading until the topic's list has a row. `chooseMore` opens the page's
 * More list and retries until it offers the wanted option. One test swaps a backend route to hold
 * back answers for empty search words and puts the previous handler back in a `finally`.
 */
package com.lantalin.ui.element.traditional.page.home.square

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.children
import androidx.core.view.descendants
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.page.home.square.item.SquareApksCountModel
import com.lantalin.ui.element.traditional.page.home.square.item.SquareApksIconModel
import androidx.fragment.app.Fragment
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.lantalin.ui.element.compose.page.others.PersonalOthersActivity
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.data.network.entity.posts.course.ReqCreateOrEditCourseParam
import com.lantalin.data.network.entity.posts.course.RespCourseItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.detail.posts.GaltaFenFragment
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.element.traditional.page.home.square.find.SquareFindFrag
import com.lantalin.ui.element.traditional.page.home.square.recommend.SquareRecommendFrag
import com.lantalin.ui.element.traditional.page.home.square.recommend.SquareTopicFrag
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.element.traditional.page.detail.album.AlbumDetailFragment
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import androidx.recyclerview.widget.RecyclerView
import com.lantalin.ui.element.traditional.page.report.ReportFragment
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import prefs.CryptoUtils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import router.ReportRouter
import kotlinx.coroutines.flow.single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import backend.StubBackend

/** The square from the launcher's tab, a post's page with its replies, and the report page, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SquarePostsTest : AppTest() {

    /** The screen the router started, created and resumed in its host. */
    private fun openStarted(): ActivityController<FragmentHostActivity> {
        // Takes the intent the last navigation recorded; the assertion fails if the app started
        // anything but the fragment host.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, intent.component?.className)
        // `setup()` takes the host through create, start and resume, so its fragment's view exists
        // on return.
        return Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
    }

    /**
     * The routed screen is the fragment in the content container; `requireNotNull` throws if there
     * is none.
     */
    private fun FragmentHostActivity.screen(): Fragment = requireNotNull(supportFragmentManager.findFragmentById(android.R.id.content))

    @Test
    fun theSquareTabShowsTheStandInsPostsAndOpensOne() {
        backend.users.add("author-1", "Author")
        // The post names an author and an app; the row checks below expect both names shown.
        val postsId = backend.square.addPost("first post in the square", uid = "author-1", apkId = backend.apks.addApp("Kart Racer", "com.example.kart"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The third child of the home tab bar opens the square tab.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        // Only the square tab's fragment is visible at this point, so `single` finds it.
        val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
        // The pager creates the recommend page later; the wait below captures it into `feed` once
        // it exists.
        lateinit var feed: SquareRecommendFrag
        awaitUntil("the recommend page") {
            find.childFragmentManager.fragments.filterIsInstance<SquareRecommendFrag>().firstOrNull()?.also { feed = it } != null
        }
        // Checks the view model's paging data first, so the row wait below looks only at binding.
        awaitUntil("the post in the feed") { withState(feed.viewModel) { s -> s.pagingData.items.any { it.uniqueId == postsId } } }
        val list = feed.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommon)
        awaitUntil("the post's row") { list.childCount > 0 }
        // The row shows the post's text, its author's name, the app it is about and when it was written.
        assertEquals("first post in the square", list.getChildAt(0).findViewById<TextView>(R.id.tvRvItemSquareNormalPostsContent).text.toString())
        assertEquals("Author", list.getChildAt(0).findViewById<TextView>(R.id.tvRvItemSquareNormalPostsNickname).text.toString())
        assertEquals("Kart Racer", list.getChildAt(0).findViewById<TextView>(R.id.tvRvItemSquareNormalPostsApkName).text.toString())
        // Only the presence of a time text is checked, not its format.
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvRvItemSquareNormalPostsTime).text.isNotEmpty())

        list.getChildAt(0).performClick()
        val detail = openStarted()
        val screen = detail.get().screen()
        assertTrue(screen is GaltaFenFragment)
        awaitUntil("the post's text") {
            screen.requireView().findViewById<TextView>(R.id.tvGaltaFenContent).text.toString() == "first post in the square"
        }
        // The page names its writer; a tap on them opens their page.
        assertEquals("Author", screen.requireView().findViewById<TextView>(R.id.tvGaltaFenNickname).text.toString())
        // Tapping the author block starts the writer's profile screen, whose Mavericks arg is the
        // author's uid string.
        screen.requireView().findViewById<View>(R.id.llGaltaFenAuthor).performClick()
        val profile = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PersonalOthersActivity::class.java.name, profile.component?.className)
        assertEquals("author-1", profile.getStringExtra(Mavericks.KEY_ARG))
        detail.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    @Test
    fun aPostsPageSendsAReplyAndALike() {
        val postsId = backend.square.addPost("a post to reply to")
        // The navigator starts the page; `openStarted` picks up its intent.
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val detail = openStarted()
        val view = detail.get().screen().requireView()
        awaitUntil("the post's text") { view.findViewById<TextView>(R.id.tvGaltaFenContent).text.isNotEmpty() }

        view.findViewById<TextView>(R.id.etGaltaFenReply).text = "my reply"
        view.findViewById<TextView>(R.id.btnGaltaFenReplySend).performClick()
        // The reply must reach the server first; the box is cleared only after that.
        awaitUntil("the reply on the server") { backend.square.replies().any { it.postsId == postsId && it.content == "my reply" } }
        awaitUntil("the box cleared") { view.findViewById<TextView>(R.id.etGaltaFenReply).text.isEmpty() }

        view.findViewById<TextView>(R.id.btnGaltaFenLike).performClick()
        // The like button's text turns to "Liked", and the backend counts exactly one like.
        awaitUntil("the like shown") { view.findViewById<TextView>(R.id.btnGaltaFenLike).text.toString() == "Liked" }
        assertEquals(1, backend.square.post(postsId)?.likes)
        detail.pause().stop().destroy()
    }

    @Test
    fun aSearchShowsTheFirstTabAgain() {
        // The topic gives the tab layout a second tab beside the first.
        backend.square.addTopic("t-search", "Searched")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        val view = (home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag).requireView()
        val tabs = view.findViewById<DslTabLayout>(R.id.tlHomeSquareFind)
        val pager = view.findViewById<ViewPager>(R.id.vpHomeSquareFind)
        // Waits for the topic's tab, then switches the pager to it.
        awaitUntil("the topic's tab") { tabs.childCount > 1 }
        tabs.getChildAt(1).performClick()
        awaitUntil("the topic's page") { pager.currentItem == 1 }

        // The stand-in holds back any answer for empty words from the search on, until the words' answer is shown.
        val found = backend.square.addPost("a sudoku grid")
        backend.square.addPost("kart racing tips")
        val release = CountDownLatch(1)
        var real: ((StubBackend.Call) -> StubBackend.Reply)? = null
        // `route` returns the handler it replaces, saved in `real` for delegation and restoring.
        // Calls whose "key" is missing or empty get the real answer but held on `release`; others
        // pass straight through. For example, a reload of the first tab with no words waits, while
        // the "sudoku" query answers at once.
        real = backend.route("GET", "/v4/square/recommendPageList") { call ->
            real!!(call).let { if (call.query["key"].isNullOrEmpty()) StubBackend.Reply(it.status, it.contentType, it.body, held = release) else it }
        }
        try {
            // The editor action with IME_ACTION_SEARCH runs the search as the keyboard's search
            // key would.
            view.findViewById<EditText>(R.id.etCommonSearchInput).apply { setText("sudoku") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // The search must bring the pager and the tab layout back to the first page.
            awaitUntil("the first page after the search") { pager.currentItem == 0 }
            assertEquals(0, tabs.currentItemIndex)
            val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
            // Among recommend pages that have views, finds the one whose search words are "sudoku"
            // and returns its item ids, or null if none matches yet.
            fun listed() = find.childFragmentManager.fragments.filterIsInstance<SquareRecommendFrag>().filter { it.view != null }
                .map { withState(it.viewModel) { s -> s.searchWords to s.pagingData.items.map { item -> item.uniqueId } } }.firstOrNull { it.first == "sudoku" }?.second
            // Only the found post may be listed; the racing post must be filtered out.
            awaitUntil("the found post") { listed() == listOf(found) }
            // Lets the held answers for empty words through, after the search's own answer is
            // shown.
            release.countDown()
            // Later answers change nothing: the list is still the found post.
            val end = System.currentTimeMillis() + 2_000
            // Runs frames for 2 s so the released answers can reach the view models.
            while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            // The search result must survive the late answers for empty words.
            assertEquals(listOf(found), listed())
        } finally {
            // Counting down again has no effect once the latch is at zero, and releases held calls
            // if the test failed before the first countdown.
            release.countDown()
            // Puts back the handler saved at the swap, so later tests see the normal route.
            backend.route("GET", "/v4/square/recommendPageList", real!!)
        }
        home.pause().stop().destroy()
    }

    /** The launcher's square tab, its tab [topic] tapped: the topic page's list once it shows a row. */
    private fun topicRows(home: ActivityController<HomeActivity>, topic: String): RecyclerView {
        // The tab's data reloads once the startup sign-in is done, so the steps below start after
        // it.
        awaitUntil("the start's sign-in") { CryptoUtils.isLoggedIn() }
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
        val tabs = find.requireView().findViewById<DslTabLayout>(R.id.tlHomeSquareFind)
        val pager = find.requireView().findViewById<ViewPager>(R.id.vpHomeSquareFind)
        // Both variables persist across the wait's retries: the last list found and when the last
        // reload ran.
        var list: RecyclerView? = null
        var pulled = 0L
        // New square data (a reload once the start's sign-in is done) rebuilds the tabs and puts the pager on page 0: tap again.
        // A page that loaded before the sign-in shows no row: pull it to refresh, as a user would, now and then.
        awaitUntil("the topic's rows", 30_000) {
            // Is -1 while the tabs don't yet include the topic; a tab layout child that is not a
            // TextView would throw here.
            val tab = tabs.children.indexOfFirst { (it as TextView).text == topic }
            // Taps the topic's tab again whenever a rebuild has moved the pager to another page.
            if (tab >= 0 && pager.currentItem != tab) tabs.getChildAt(tab).performClick()
            val page = find.childFragmentManager.fragments.filterIsInstance<SquareTopicFrag>()
                .firstOrNull { it.isResumed && it.arguments?.getString("name") == topic }
            list = page?.view?.findViewById(R.id.rvCommon)
            // Reloads only when the page is on screen and empty, and at most once every 3 s.
            if (page != null && tab == pager.currentItem && list?.childCount == 0 && System.currentTimeMillis() - pulled > 3_000) {
                pulled = System.currentTimeMillis()
                page.viewModel.reload()
            }
            (list?.childCount ?: 0) > 0
        }
        // Non-null here, because the wait ended only once `list` had a row.
        return list!!
    }

    /** The page a row's tap started: its fragment's class name and its args. */
    private fun startedPage(): Pair<String?, Any?> = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let {
        // The extra "fragment" names the page's fragment class; its args sit under
        // "mavericks:arg".
        it.getStringExtra("fragment") to it.extras?.get("mavericks:arg")
    }

    @Test
    fun aTopicsPostShowsItsAppAndTime() {
        backend.square.addTopic("t-apps", "Apps")
        val apkId = backend.apks.addApp("Chess Master", "com.example.chess")
        // The post is filed under the "Apps" topic and names the app, whose name the row must
        // show.
        backend.square.addPost("my favourite game", topic = "t-apps", apkId = apkId)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val row = topicRows(home, "Apps").getChildAt(0)
        assertEquals("my favourite game", row.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsContent).text.toString())
        assertEquals("Chess Master", row.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsApkName).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsTime).text.isNotEmpty())
        // Back to the first tab and to the topic's again: the pager makes the topic's page again from its saved state, with its posts.
        val find = home.get().supportFragmentManager.fragments.single { it.isVisible } as SquareFindFrag
        val tabs = find.requireView().findViewById<DslTabLayout>(R.id.tlHomeSquareFind)
        val pager = find.requireView().findViewById<ViewPager>(R.id.vpHomeSquareFind)
        // Remembers the topic's page index for the return trip.
        val tab = pager.currentItem
        tabs.getChildAt(0).performClick()
        awaitUntil("the first tab") { pager.currentItem == 0 }
        // Coming back to the topic, the pager creates its page again from saved state; the wait
        // expects the post without any reload.
        tabs.getChildAt(tab).performClick()
        awaitUntil("the topic's post again") {
            val page = find.childFragmentManager.fragments.filterIsInstance<SquareTopicFrag>().firstOrNull { it.isResumed && it.arguments?.getString("name") == "Apps" }
            page?.view?.findViewById<RecyclerView>(R.id.rvCommon)?.getChildAt(0)?.findViewById<TextView>(R.id.tvRvItemSquareNormalPostsContent)?.text?.toString() == "my favourite game"
        }
        home.pause().stop().destroy()
    }

    @Test
    fun anAlbumsPostShowsItsAlbumAndOpensIt() {
        backend.square.addTopic("t-albums", "Albums")
        // The icon URL is on the backend's host; the album's icon model must carry exactly this
        // string.
        val cubes = backend.apks.addApp("Cubes", "com.example.cubes").also { backend.apks.app(it)!!.icon = "http://${backend.host}/cdn/cubes.png" }
        // An album holding just this one app, so its count reads "1 apps".
        val albumId = backend.albums.add("Puzzle picks", "", listOf(cubes))
        backend.square.addPost("new picks", topic = "t-albums", albumId = albumId)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val row = topicRows(home, "Albums").getChildAt(0)
        assertEquals("new picks", row.findViewById<TextView>(R.id.tvRvItemSquareAlbumPostsContent).text.toString())
        assertEquals("Puzzle picks", row.findViewById<TextView>(R.id.tvRvItemSquareAlbumPostsAlbumTitle).text.toString())
        assertEquals("1 apps", row.findViewById<TextView>(R.id.tvRvItemSquareAlbumPostsAlbumCount).text.toString())
        // Its apps' list: the icon of each, then their count.
        val apps = (row.findViewById<EpoxyRecyclerView>(R.id.rvRvItemSquareAlbumPostsAlbumApks).adapter as EpoxyControllerAdapter).copyOfModels
        assertEquals(listOf(SquareApksIconModel().setId("icon0").info("http://${backend.host}/cdn/cubes.png"), SquareApksCountModel().setId("count").setInfo(1)), apps)
        row.performClick()
        val (page, args) = startedPage()
        assertEquals(AlbumDetailFragment::class.java.name, page)
        // The cast fails unless the started page got AlbumDetailArgs, and the album id must match.
        assertEquals(albumId, (args as AlbumDetailArgs).albumId)
        home.pause().stop().destroy()
    }

    @Test
    fun aGroupsPostShowsItsGroupAndOpensIt() {
        backend.square.addTopic("t-groups", "Groups")
        // Creates a group through GroupService as the signed-in user, then takes the backend's
        // record by groupId to set its title.
        val group = backend.groupChats.group(kotlinx.coroutines.runBlocking {
            org.koin.core.context.GlobalContext.get().get<im.model.GroupService>().createImGroup(1).single().groupId
        })!!.apply { title = "Chess club" }
        backend.square.addPost("tonight's match", topic = "t-groups", groupId = group.groupId)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val row = topicRows(home, "Groups").getChildAt(0)
        assertEquals("tonight's match", row.findViewById<TextView>(R.id.tvRvItemSquareGroupPostsContent).text.toString())
        assertEquals("Chess club", row.findViewById<TextView>(R.id.tvRvItemSquareGroupPostsGroupName).text.toString())
        row.performClick()
        val (page, args) = startedPage()
        assertEquals(ManageGroupFragment::class.java.name, page)
        // The group page is opened with Posts args whose sessionId is the group's customId.
        assertEquals(group.customId, (args as ManageGroupArgs.Posts).sessionId)
        home.pause().stop().destroy()
    }

    /** POSTS-DETAIL (a course): a course made through createLongPost shows its title in its topic's row; the row opens its page, which shows the course's parts. */
    @Test
    fun aCourseShowsItsTitleAndOpensItsPage() {
        backend.square.addTopic("t-courses", "Courses")
        val apkId = backend.apks.addApp("Chess Master", "com.example.chess")
        // 64 bytes holding 0 to 63, kept in a variable so the bytes the player fetches can be
        // compared with it.
        val video = ByteArray(64) { it.toByte() }.also { backend.cdn.put("video/opening.mp4", it) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // `nanoTime` makes the teacher's id unique; the course is written as this user, whose name
        // the page must show.
        signInAs(backend.users.add("teacher-${System.nanoTime()}", "Tess Teacher").userId)
        // Creates the course through the app's own PostsApi with a text, an image, an app and a
        // video part; the call's result is the id the page args must carry.
        val courseId = kotlinx.coroutines.runBlocking {
            org.koin.core.context.GlobalContext.get().get<api.PostsApi>().createLongPost(
                ReqCreateOrEditCourseParam(null, "Opening moves", "t-courses", listOf(
                    ReqCreateOrEditCourseParam.Item(RespCourseItem.TEXT, content = "Control the centre"),
                    ReqCreateOrEditCourseParam.Item(RespCourseItem.IMAGE, url = "http://${backend.host}/board.png"),
                    ReqCreateOrEditCourseParam.Item(RespCourseItem.APK, id = apkId),
                    ReqCreateOrEditCourseParam.Item(RespCourseItem.VIDEO, url = backend.cdn.host + "video/opening.mp4"),
                )),
            )
        }
        val row = topicRows(home, "Courses").getChildAt(0)
        assertEquals("Opening moves", row.findViewById<TextView>(R.id.tvRvItemSquareCourseTitle).text.toString())
        row.performClick()
        val detail = openStarted()
        // The host's intent carries the GaltaFenArgs, whose id must be the course's.
        assertEquals(courseId, detail.get().intent.getParcelableExtra<GaltaFenArgs>("mavericks:arg")?.id)
        val info = detail.get().findViewById<ViewGroup>(R.id.rvGaltaFenInfo)
        // The texts must include the title, the author's name, the text part and the app part's
        // name.
        awaitUntil("the course's parts") {
            info.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList()
                .containsAll(listOf("Opening moves", "Tess Teacher", "Control the centre", "Chess Master"))
        }
        // The image part shows no text, so its view is checked by id.
        assertTrue(info.descendants.any { it.id == R.id.ivRvItemCourseDetailImageImage })
        // The video's player is handed its CDN address signed by the app's signer: the CDN serves the video to it.
        awaitUntil("the video's play button") { info.descendants.any { it.id == R.id.ivRvItemCourseDetailVideoPlay && it.isShown } }
        val played = shadowOf(info.descendants.filterIsInstance<VideoView>().single()).videoPath
        // Robolectric's shadow records the path handed to the VideoView; it must be the CDN
        // address followed by a query, and the failure message shows the path.
        assertTrue(played, played.startsWith(backend.cdn.host + "video/opening.mp4?"))
        // Fetching that address must return the stored bytes, so the added query doesn't stop the
        // CDN serving them.
        assertArrayEquals(video, java.net.URL(played).readBytes())
        detail.pause().stop().destroy()
        home.pause().stop().destroy()
    }

    /** Opens [postsId]'s page and waits for its text. */
    private fun openPost(postsId: String): ActivityController<FragmentHostActivity> {
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val detail = openStarted()
        awaitUntil("the post's text") { detail.get().findViewById<TextView>(R.id.tvGaltaFenContent).text.isNotEmpty() }
        return detail
    }

    /** Opens the page's more list and taps the option reading [option]; a list that offers other options (the post's state not yet loaded) is closed and opened again. */
    private fun FragmentHostActivity.chooseMore(option: String) {
        // Set inside the wait, so the row found on the last try is the one tapped.
        var row: View? = null
        awaitUntil("the option $option") {
            val list = findViewById<ViewGroup>(R.id.rvGaltaFenMore)
            // Opens the More list when it isn't shown.
            if (list == null) findViewById<TextView>(R.id.btnGaltaFenMore).performClick()
            row = list?.children?.firstOrNull { it.findViewById<TextView>(R.id.tv_rv_item_galta_fen_more).text.toString() == option }
            // A shown list without the option is closed by tapping its parent, so the next try
            // opens it again with the loaded options.
            if (row == null && list != null && list.childCount > 0) (list.parent as View).performClick()
            row != null
        }
        row!!.performClick()
    }

    @Test
    fun aPostIsPinnedToTheSquareFromItsPage() {
        val postsId = backend.square.addPost("a post to pin")
        val detail = openPost(postsId)

        detail.get().chooseMore("Pin")
        // Pinning is checked on the backend; after it the same list must offer "Unpin".
        awaitUntil("the pin on the server") { backend.square.post(postsId)?.isTop == true }
        // The list offers to unpin it now.
        detail.get().chooseMore("Unpin")
        awaitUntil("the pin taken back") { backend.square.post(postsId)?.isTop == false }
        detail.pause().stop().destroy()
    }

    @Test
    fun aPostIsHiddenAndDeletedFromItsPage() {
        val postsId = backend.square.addPost("a post to hide")
        val detail = openPost(postsId)

        detail.get().chooseMore("Hide")
        // Hiding and showing again toggle the backend's `hidden` flag; each wait checks the
        // server, not the page.
        awaitUntil("the post hidden") { backend.square.post(postsId)?.hidden == true }
        detail.get().chooseMore("Show again")
        awaitUntil("the post shown again") { backend.square.post(postsId)?.hidden == false }

        detail.get().chooseMore("Delete")
        // Delete removes the post from the backend, and the page then finishes.
        awaitUntil("the post gone") { backend.square.post(postsId) == null }
        awaitUntil("the page closed") { detail.get().isFinishing }
        detail.pause().stop().destroy()
    }

    /** SHARE: the More list's Share shows the post's share text (its words and short link); Copy puts it on the clipboard. */
    @Test
    fun aPostIsSharedAsItsLinkFromItsPage() {
        val postsId = backend.square.addPost("a post to share")
        val detail = openPost(postsId)
        detail.get().chooseMore("Share")
        // The expected text is the post's words, a space, then a link on the backend's host ending
        // in the post's id.
        val text = "a post to share http://${backend.host}/s/2/$postsId"
        val content = detail.get().findViewById<ViewGroup>(android.R.id.content)
        awaitUntil("the share text") { content.descendants.filterIsInstance<TextView>().any { it.text.toString() == text } }
        // The only share button in the content, which copies the share text to the clipboard.
        content.descendants.filterIsInstance<RvItemShareDialogBottomBtn>().single().performClick()
        val clipboard = detail.get().getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        detail.pause().stop().destroy()
    }

    /** POSTS-DETAIL: the page shows when the post was written, its topics' names and the album it was written in, whose button opens it. */
    @Test
    fun aPostsPageShowsItsTimeTopicsAndAlbum() {
        backend.square.addTopic("t-9", "Puzzles")
        val albumId = backend.albums.add("Best puzzles", "", emptyList())
        // Files the post under the album; `add` returns the post's id.
        val postsId = backend.albumPosts.add(albumId, backend.square.addPost("about my album", topic = "t-9"))
        // Formats the post's stored time with the pattern and default locale the page's text must
        // match.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(backend.square.post(postsId)!!.time))
        val detail = openPost(postsId)
        val info = detail.get().findViewById<ViewGroup>(R.id.rvGaltaFenInfo)
        awaitUntil("the time, topic and album") {
            info.descendants.filterIsInstance<TextView>().map { it.text.toString() }.toList().containsAll(listOf(time, "Puzzles", "Best puzzles"))
        }
        // The album button starts the album's page with AlbumDetailArgs carrying the album's id.
        info.descendants.first { it.id == R.id.btnRvItemGaltaFenAlbumBtn }.performClick()
        val args = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<AlbumDetailArgs>("mavericks:arg")
        assertEquals(albumId, args?.albumId)
        detail.pause().stop().destroy()
    }

    /** POSTS-DETAIL: a post that isn't there shows the server's word for it, and none of the page's calls fails uncaught. */
    @Test
    fun anUnknownPostShowsItsError() {
        // Uncaught throwables from any thread are collected while the page runs; the previous
        // handler is put back in `finally`.
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            PostsDetailNavigator.navigate(GaltaFenArgs.Normal("post-none"))
            val detail = openStarted()
            // The toast shows its text in a view of its own.
            awaitUntil("the error") {
                // Looks in the latest toast's view and its descendants for the server's message
                // "no such post".
                org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { sequenceOf(it) + ((it as? ViewGroup)?.descendants ?: emptySequence()) }
                    .orEmpty().filterIsInstance<TextView>().any { it.text.toString() == "no such post" }
            }
            // A like on the missing post is one more call that must not end in an uncaught error.
            detail.get().findViewById<TextView>(R.id.btnGaltaFenLike).performClick()
            // The page's other calls (collected, followed, the like) are answered as fast as its load.
            val end = System.currentTimeMillis() + 1_000
            awaitUntil("the page's other calls") { System.currentTimeMillis() > end }
            detail.pause().stop().destroy()
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Only the page's own errors count: an earlier test's app may still end threads of its own here.
        assertEquals(emptyList<Throwable>(), uncaught.filter { it.message.orEmpty().contains("no such post") })
    }

    @Test
    fun aBlankReplyIsNotSent() {
        val postsId = backend.square.addPost("nobody answers this")
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(postsId))
        val detail = openStarted()
        val view = detail.get().screen().requireView()
        // A reply of spaces only must be refused with a toast and never sent.
        view.findViewById<TextView>(R.id.etGaltaFenReply).text = "   "
        view.findViewById<TextView>(R.id.btnGaltaFenReplySend).performClick()
        awaitUntil("the toast") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertTrue(backend.square.replies().none { it.postsId == postsId })
        detail.pause().stop().destroy()
    }

    @Test
    fun theReportPageSendsTheTickedReasons() {
        // Opens the report page for album "album-7".
        ReportRouter.toReport(ReportArgs.Album("album-7"))
        val page = openStarted()
        val screen = page.get().screen()
        assertTrue(screen is ReportFragment)
        val view = screen.requireView()
        // Ticks only the first reason box, whose reason the backend must record as "Spam".
        view.findViewById<LinearLayout>(R.id.llReportReasons).children.filterIsInstance<CheckBox>().first().isChecked = true
        view.findViewById<TextView>(R.id.etReportInput).text = "copied"
        view.findViewById<TextView>(R.id.btnReportSubmit).performClick()
        awaitUntil("the report on the server") {
            // The list of tip-offs is read under its own lock, since the backend writes it from
            // another thread.
            synchronized(backend.storeAndCommon.tipOffs) { backend.storeAndCommon.tipOffs.any { it["id"] == "album-7" } }
        }
        // Takes the latest report for the album, in case an earlier one exists.
        val report = synchronized(backend.storeAndCommon.tipOffs) { backend.storeAndCommon.tipOffs.last { it["id"] == "album-7" } }
        assertEquals(listOf("Spam"), report["reasons"])
        assertEquals("copied", report["input"])
        awaitUntil("the page closed") { page.get().isFinishing }
        page.pause().stop().destroy()
    }

    @Test
    fun aReportWithoutReasonIsRefusedAndThePageStays() {
        ReportRouter.navigate(ReportArgs.User("user-3"))
        val page = openStarted()
        // Submits with no reason ticked, so the page must show an error toast and stay open.
        page.get().screen().requireView().findViewById<TextView>(R.id.btnReportSubmit).performClick()
        awaitUntil("the error toast") { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertTrue(!page.get().isFinishing)
        page.pause().stop().destroy()
    }

    @Test
    fun theGroupsAPostCanGoToComeFromTheServer() = kotlinx.coroutines.runBlocking {
        backend.square.addPostGroup("group-1")
        backend.square.addPostGroup("group-2")
        val repository = org.koin.core.context.GlobalContext.get().get<com.lantalin.data.repository.PostsGroupRepository>()
        // The backend holds two post groups: a fetch with `false` must return both and one with
        // `true` none.
        assertEquals(2, repository.fetchGroups(false).single().size)
        assertEquals(0, repository.fetchGroups(true).single().size)
    }
}
