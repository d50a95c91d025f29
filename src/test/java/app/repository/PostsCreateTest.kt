/*
 * Drives post creation end to end against `backend`, mostly through the launcher's real screens. A
 * direct test creates a post through PostsRepository and finds it with SquareRepository's search.
 * The UI tests open the create page with openFromTheSquare, fill it in, and publish with publish,
 * which closes the page, searches for the post and returns what `backend` stored. Where the post's
 * page is checked, openPost then opens it. Each controller is torn down at the end so activities
 * do not leak between tests.
 */
package app.repository

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import app.square.api2.SquareRepository
import backend.SquarePost
import com.lantalin.data.entity.square.SquareItem
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.create.posts.CreatePostsFragment
import com.lantalin.ui.element.traditional.page.home.HomeActivity
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import navigation.PostsDetailNavigator
import prefs.CryptoUtils
import im.model.GroupService
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import paging.PagingData
import paging.PagingParam
import posts.PostsRepository
import java.io.File

/** Writing a post through the app's Koin graph: the new post shows in the square's recommend feed; the square tab's create button opens the page that writes one, with topics from the topic picker, picked images and a chosen group. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostsCreateTest : AppTest() {

    /**
     * Uses the repositories directly, without opening any screen.
     */
    @Test
    fun aWrittenPostShowsInTheSquare() = runBlocking {
        val koin = GlobalContext.get()

        // single() requires the flow to emit exactly one id.
        val id = koin.get<PostsRepository>().createPost("hello square").single()

        // Page 1 with the default page size. The assertion expects exactly this post, so no other
        // stored post may match "hello".
        val page = koin.get<SquareRepository>()
            .searchSquareByWords(PagingParam(1, PagingData.DEFAULT_PAGE_SIZE, emptyList(), null), "hello").single()
        assertEquals(listOf(id), page.items?.map { it.uniqueId })
        assertEquals("hello square", backend.square.post(id)?.content)
    }

    /** Opens the new-post page from the launcher's square tab, as a user does. */
    private fun openFromTheSquare(): Pair<ActivityController<HomeActivity>, ActivityController<FragmentHostActivity>> {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The tabs row's third child (index 2) is the square tab. The create button below belongs
        // to that tab's page.
        home.get().findViewById<LinearLayout>(R.id.llHomeTabs).getChildAt(2).performClick()
        home.get().findViewById<View>(R.id.btnHomeSquareCreate).performClick()
        // Robolectric records the started intent instead of launching it. nextStartedActivity
        // takes it off the queue, so it can be read only once.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The host is built from the recorded intent, so it receives the same extras the app sent.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        assertTrue(host.get().supportFragmentManager.findFragmentById(android.R.id.content) is CreatePostsFragment)
        // Both controllers are returned so publish can destroy both when done.
        return home to host
    }

    /**
     * Throws if the host has no fragment in its content container or the fragment has no view yet.
     */
    private val ActivityController<FragmentHostActivity>.page: View
        get() = get().supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()

    /** Publishes the page's post and returns it as the stand-in stored it, found by the square's search for [words]. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun publish(home: ActivityController<HomeActivity>, host: ActivityController<FragmentHostActivity>, words: String): SquarePost {
        // Publishing ends with the host finishing. The wait below treats that as the sign that the
        // post was sent.
        host.page.findViewById<View>(R.id.btnCreatePostsPublish).performClick()
        awaitUntil("the page closed", 30_000) { host.get().isFinishing }
        // The square's search, taken off the main thread while the main looper keeps running.
        val search = GlobalScope.async(Dispatchers.IO) {
            GlobalContext.get().get<SquareRepository>()
                .searchSquareByWords(PagingParam(1, PagingData.DEFAULT_PAGE_SIZE, emptyList(), null), words).single()
        }
        // Polls isCompleted instead of awaiting, so the main thread is never blocked while the
        // search runs.
        awaitUntil("the square's search", 30_000) { search.isCompleted }
        // The job is already complete here, so await returns at once. Null items become an empty
        // list.
        val posts = runBlocking { search.await() }.items.orEmpty()
        // single() throws unless exactly one post matches. Each test therefore searches for words
        // found only in its own post.
        val id = (posts.single() as SquareItem.Posts.Normal).postsInfo.id
        host.pause().stop().destroy()
        home.pause().stop().destroy()
        // Returns the stored post, which carries fields the search result does not, such as topic,
        // images and group.
        return backend.square.post(id)!!
    }

    /** The post [id]'s page as the navigator opens it. */
    private fun openPost(id: String): ActivityController<FragmentHostActivity> {
        PostsDetailNavigator.navigate(GaltaFenArgs.Normal(id))
        // The navigator only records an intent. The host activity is built from it here.
        return Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    }

    @Test
    fun theSquaresCreateButtonWritesAPostWithAPickedTopic() {
        // Two topics, so the picker is expected to show exactly two rows.
        backend.square.addTopic("t1", "Games")
        backend.square.addTopic("t2", "Tools")
        val (home, host) = openFromTheSquare()
        val page = host.page

        page.findViewById<EditText>(R.id.etCreatePostsContent).setText("a post from the square")
        page.findViewById<View>(R.id.btnCreatePostsTopic).performClick()
        lateinit var topics: RecyclerView
        awaitUntil("the topics", 30_000) {
            // The dialog's list may not exist yet, hence the safe calls. The list is captured as
            // soon as both rows are bound.
            host.get().findViewById<RecyclerView?>(R.id.rvDialogCreatePostsTopicSelect)?.also { topics = it }?.childCount == 2
        }
        // The second row is expected to be "Tools" (id t2), as the page text and the stored topic
        // checks confirm.
        topics.getChildAt(1).performClick()
        host.get().findViewById<View>(R.id.btnDialogCreatePostsTopicSelectConfirm).performClick()
        val chosen = page.findViewById<RecyclerView>(R.id.rvCreatePostsTopic)
        awaitUntil("the picked topic on the page", 30_000) { chosen.childCount == 1 }
        assertEquals("Tools", chosen.getChildAt(0).findViewById<TextView>(R.id.tv_rv_item_create_posts_topic).text.toString())

        val post = publish(home, host, "from the square")
        assertEquals("a post from the square", post.content)
        assertEquals("t2", post.topic)
    }

    /** POSTS-CREATE images: a picked image is uploaded, shown as a row, and the published post carries it; POSTS-DETAIL: its page loads it from the CDN. */
    @Test
    fun aPickedImageGoesWithThePost() {
        val (home, host) = openFromTheSquare()
        val page = host.page
        // The colour given here is the one the detail page's picture is later checked for.
        val file = photo("photo.png", 0x3366CC)

        page.findViewById<EditText>(R.id.etCreatePostsContent).setText("a post with an image")
        page.findViewById<View>(R.id.btnCreatePostsImg).performClick()
        val activity = shadowOf(host.get())
        // Delivers RESULT_OK with the file's Uri as the data, answering the picker the image
        // button started.
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val rows = page.findViewById<RecyclerView>(R.id.rvCreatePostsImg)
        // A bound row whose status view is hidden is taken as a finished upload.
        awaitUntil("the uploaded image", 30_000) {
            rows.childCount == 1 && !rows.getChildAt(0).findViewById<View>(R.id.tvRvItemCreatePostsImgStatus).isVisible
        }

        val post = publish(home, host, "with an image")
        val image = post.images.single()
        // The uploaded bytes must equal the file's bytes exactly.
        assertArrayEquals(file.readBytes(), backend.uploads.file(image))
        val detail = openPost(post.id)
        awaitUntil("the picture drawn from its CDN address") { detail.get().findViewById<View>(R.id.iv_rv_item_galta_fen_image).showsPicture(backend.cdn.host + image, 0x3366CC) }
        detail.pause().stop().destroy()
    }

    /** POSTS-CREATE group: the group button lists the user's groups; the post goes to the one chosen. */
    @Test
    fun aPostGoesToTheChosenGroup() {
        val (home, host) = openFromTheSquare()
        val page = host.page
        // The group is created only once sign-in is reported.
        awaitUntil("the start's sign-in") { CryptoUtils.isLoggedIn() }
        // The title is set on the stored group afterwards, so the picker lists it as "Players".
        val group = runBlocking { GlobalContext.get().get<GroupService>().createImGroup(1).single() }
            .let { backend.groupChats.group(it.groupId)!! }.apply { title = "Players" }

        page.findViewById<EditText>(R.id.etCreatePostsContent).setText("a post for the group")
        page.findViewById<View>(R.id.btnCreatePostsGroup).performClick()
        lateinit var row: View
        awaitUntil("the group list", 30_000) {
            // Searches the whole window by text rather than the page's view, and keeps the first
            // view showing "Players".
            ArrayList<View>().also { host.get().window.decorView.findViewsWithText(it, "Players", View.FIND_VIEWS_WITH_TEXT) }
                .firstOrNull()?.also { row = it } != null
        }
        row.performClick()
        val chosen = page.findViewById<RecyclerView>(R.id.rvCreatePostsGroup)
        awaitUntil("the chosen group on the page", 30_000) { chosen.childCount == 1 }
        assertEquals("Players", chosen.getChildAt(0).findViewById<TextView>(R.id.tv_rv_item_create_posts_group).text.toString())

        assertEquals(group.groupId, publish(home, host, "for the group").groupId)
    }

    /** POSTS-CREATE video: a picked video is uploaded with its first frame as its cover, shown as a row and sent with the post; POSTS-DETAIL: the post's page shows its cover and plays it from the CDN. */
    @Test
    fun aPickedVideoGoesWithThePostAndShowsOnItsPage() {
        val (home, host) = openFromTheSquare()
        val page = host.page
        val app = RuntimeEnvironment.getApplication()
        // 4096 bytes whose values count 0 to 255 and wrap, so 256 becomes 0 again.
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Registers a 32 by 18 opaque grey frame at time 0 for this Uri. The cover size and cover
        // colour checks depend on it.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.fromFile(file), 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF808080.toInt()) })

        page.findViewById<EditText>(R.id.etCreatePostsContent).setText("a post with a video")
        page.findViewById<View>(R.id.btnCreatePostsVideo).performClick()
        val activity = shadowOf(host.get())
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val rows = page.findViewById<RecyclerView>(R.id.rvCreatePostsVideo)
        awaitUntil("the uploaded video", 30_000) {
            rows.childCount == 1 && !rows.getChildAt(0).findViewById<View>(R.id.tvRvItemCreatePostsVideoStatus).isVisible
        }

        val post = publish(home, host, "with a video")
        val video = post.video!!
        assertArrayEquals(file.readBytes(), backend.uploads.file(video.path))
        // The cover size comes from the registered frame: 32 by 18.
        assertEquals(listOf(32, 18), listOf(video.coverWidth, video.coverHeight))

        val detail = openPost(post.id)
        val info = detail.get().findViewById<RecyclerView>(R.id.rvGaltaFenInfo)
        // Waits until the play icon is visible, which shows the video row is bound.
        awaitUntil("the video row", 30_000) { info.descendants.any { it.id == R.id.ivRvItemGaltaFenVideoPlay && it.isVisible } }
        // The player is handed the video's CDN address signed by the app's signer: the CDN serves the video to it.
        val played = shadowOf(info.descendants.filterIsInstance<VideoView>().single()).videoPath
        // The path must be the CDN address of the uploaded video followed by a query string.
        assertTrue(played, played.startsWith(backend.cdn.host + video.path + "?"))
        // Fetches the played address over the network and compares the bytes with the original
        // file.
        assertArrayEquals(file.readBytes(), java.net.URL(played).readBytes())
        awaitUntil("the cover drawn") { info.findViewById<View>(R.id.ivRvItemGaltaFenVideoCover).showsPicture(backend.cdn.host + video.coverPath, 0x808080) }
        detail.pause().stop().destroy()
    }
}
