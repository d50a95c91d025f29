/*
 * Drives the album post list from end to end against the stub backend. A fresh user is signed in,
 * the intent that the router fires is replayed into a FragmentHostActivity, and the fragment's
 * views are clicked directly. Each check polls with awaitUntil on the backend's stored data or on
 * the list's rows, because sends and likes finish asynchronously on the main looper.
 */
package album.posts

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppTest
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.posts.album.list.AlbumPostsListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.PostsListRouter

/** ALBUM-POSTS: an album's post list, opened as the album page opens it; a post is written and liked. */
@RunWith(RobolectricTestRunner::class)
class AlbumPostsTest : AppTest() {

    @Test
    fun aPostWrittenOnTheListIsStoredShownAndLiked() {
        // The nanoTime suffix gives each run its own user id, so no user left in the shared
        // backend by another test is reused.
        val me = "writer-${System.nanoTime()}"
        backend.users.add(me, "Nick $me")
        signInAs(me)
        PostsListRouter.toPostsList("album-1", listOf(), 2, "My album", SimpleUserInfo(me))
        // The router only starts an activity; its intent is taken from the shadow application and
        // built into a real host.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup()
        // single() fails the test if the host holds any fragment besides the posts list.
        val page = host.get().supportFragmentManager.fragments.single() as AlbumPostsListFragment
        val view = page.requireView()

        // Sending with an empty input and then with only spaces must store nothing; the wait below
        // asks for exactly one stored post.
        view.findViewById<TextView>(R.id.btnAlbumPostsListSend).performClick()
        view.findViewById<TextView>(R.id.etAlbumPostsListInput).text = "  "
        view.findViewById<TextView>(R.id.btnAlbumPostsListSend).performClick()
        view.findViewById<TextView>(R.id.etAlbumPostsListInput).text = "first words"
        view.findViewById<TextView>(R.id.btnAlbumPostsListSend).performClick()
        awaitUntil("the post stored") { backend.albumPosts.posts("album-1").size == 1 }
        val list = view.findViewById<RecyclerView>(R.id.rvCommon)
        awaitUntil("the post's row") {
            list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.tvRvItemAlbumPostsListContent)?.text == "first words"
        }
        // A successful send clears the input field.
        assertEquals("", view.findViewById<TextView>(R.id.etAlbumPostsListInput).text.toString())

        list.getChildAt(0).findViewById<android.view.View>(R.id.ivRvItemAlbumPostsListLike).performClick()
        // single() also confirms that the blank sends added nothing; the post's id is then looked
        // up in the square store, where likes are counted.
        val postsId = backend.albumPosts.posts("album-1").single()
        awaitUntil("the like stored") { backend.square.post(postsId)?.likes == 1 }
        host.pause().stop().destroy()
    }
}
