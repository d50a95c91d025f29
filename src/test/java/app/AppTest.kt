package app

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.view.children
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import com.bumptech.glide.request.Request
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.kind.UserService
import im.ImManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import backend.StubBackend
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.dreamtee.csdk.Csdk
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import prefs.CryptoUtils
import java.time.Duration

/**
 * Base of the tests that start the app: the stand-in backend runs on this machine and the app's
 * apiScheme/apiHost settings point at it before the Application starts. Each test gets a new
 * Application, so Koin is stopped after each one, and what a process would lose with it is dropped:
 * the stored account (UtilCode keeps the preferences of the first Application) and the IM client's
 * sign-in. Each test starts as a new device.
 */
abstract class AppTest {

    @After
    fun stopKoinAfterTest() {
        // The app's own jobs end with its process, so none of them signs in, refreshes or writes
        // into the next test's app: the user repository's, the IM's and the process lifecycle's.
        // They end (the main looper running) before the account is dropped: a sign-in under way would store its token in the next test's app.
        val end = System.currentTimeMillis() + 5_000
        GlobalContext.getOrNull()?.let { koin ->
            listOf(koin.getOrNull<UserService>(), koin.getOrNull<ImManager>()).mapNotNull { (it as? CoroutineScope)?.coroutineContext?.get(Job) }.forEach { job ->
                job.cancel()
                while (!job.isCompleted && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        // An IM sign-in that has reached the client ends before its flag is dropped.
        while (Csdk.V2().roleId != null && CacheMemoryStaticUtils.get<Any>("imLogin") != true && System.currentTimeMillis() < end) Thread.sleep(10)
        stopKoin()
        CryptoUtils.apply { saveUserId(null); saveAccount(null); saveToken(null) }
        CacheMemoryStaticUtils.remove("imLogin")
        Csdk.reset()
    }

    /** Lets the main looper run, a frame at a time, until [done]; fails after [timeoutMs]. */
    protected fun awaitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /** A PNG photo of the app's files, [width]×[height], all in [colour], as a user picks one. */
    protected fun photo(name: String, colour: Int, width: Int = 30, height: Int = 20): File =
        File(org.robolectric.RuntimeEnvironment.getApplication().filesDir, name).also { file ->
            ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until width) for (y in 0 until height) setRGB(x, y, colour) }, "png", file)
        }

    /**
     * Whether [drawable] is a decoded picture in [colour] (one of [photo]'s), each channel within 0x20 of it, as a page
     * may dim it (its test draws in Robolectric's native graphics mode: the legacy one scales pictures without their pixels).
     */
    protected fun isPicture(drawable: Drawable?, colour: Int): Boolean =
        (drawable as? BitmapDrawable)?.bitmap?.getPixel(drawable.bitmap.width / 2, drawable.bitmap.height / 2)
            ?.let { pixel -> Color.alpha(pixel) == 0xFF && listOf(16, 8, 0).all { shift -> Math.abs((pixel shr shift and 0xFF) - (colour shr shift and 0xFF)) <= 0x20 } } == true

    /**
     * Whether this image view shows the uploaded picture at [url] in [colour]: Glide's request for that address has
     * completed (a refused or unreadable one fails, "Load failed") and the view draws the picture it decoded.
     */
    protected fun View?.showsPicture(url: String, colour: Int): Boolean {
        val request = this?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request ?: return false
        return request.toString().contains("[model=$url,") && request.isComplete && isPicture((this as ImageView).drawable, colour)
    }

    /** The pictures that the Glide images of the Compose views under this view draw (laid out first; Glide's node gives what it displays, as "DisplayedDrawable"). */
    @OptIn(ExperimentalComposeUiApi::class)
    protected fun View.glidePictures(): List<Drawable> {
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return views(this).filterIsInstance<ViewRootForTest>()
            .flatMap { owner -> owner.measureAndLayoutForTest(); nodes(owner.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { node -> (node.config.firstOrNull { it.key.name == "DisplayedDrawable" }?.value as? () -> Drawable?)?.invoke() }
    }

    private var deviceSignedIn = false

    /**
     * Signs the app in as [userId], a user of the stand-in's store, as after the app's own sign-in:
     * once the start's sign-in of the device has ended (see [awaitTheDevicesSignIn]), the user's id,
     * account and token (handed out by the stand-in) are stored as the app stores them, the app's
     * calls are that user's from then on, and a user the stand-in knows has its profile loaded and
     * the chat signed in as it.
     */
    protected fun signInAs(userId: String) {
        if (!deviceSignedIn) awaitTheDevicesSignIn()
        deviceSignedIn = true
        val users = GlobalContext.get().get<UserService>()
        var known = true
        // A load of the device's profile still under way may store its account and sign the chat in as it again:
        // the user's account is then stored and its profile loaded again.
        awaitUntil("the chat's sign-in") {
            val signedIn = CacheMemoryStaticUtils.get<Any>("imLogin") == true
            val stored = CryptoUtils.getUserId() == userId && CryptoUtils.getToken() == backend.users.tokenOf(userId)
            val done = signedIn && Csdk.V2().roleId == userId && stored && users.getCachedUserInfo().userId == userId
            if (!done && (signedIn || !stored)) {
                CacheMemoryStaticUtils.remove("imLogin")
                CryptoUtils.apply { saveUserId(userId); saveAccount(backend.users.get(userId)?.account); saveToken(backend.users.tokenOf(userId)) }
                known = runBlocking(Dispatchers.IO) { users.getCurrentUserProfile().catch { }.firstOrNull() } != null
            }
            done || (!known && stored)
        }
    }

    companion object {
        val backend by lazy { StubBackend() }

        /**
         * Waits (up to 20 s, the main looper running) for the start's own sign-in of the device (its token
         * kept, its profile loaded, this test's chat client signed in as its user, not a sign-in of the test before),
         * then lets the chat sign in again, as another user.
         */
        fun awaitTheDevicesSignIn() {
            val end = System.currentTimeMillis() + 20_000
            while ((CryptoUtils.getUserId() == null || CacheMemoryStaticUtils.get<Any>("imLogin") != true || Csdk.V2().roleId != CryptoUtils.getUserId()) &&
                System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            CacheMemoryStaticUtils.remove("imLogin")
        }

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            System.setProperty("apiScheme", "http")
            System.setProperty("apiHost", backend.host)
        }
    }
}
