/*
 * Exercises CommonRepository through Koin against the backend, collecting each call with single,
 * so a flow that emits anything but exactly one value fails. It checks that boot data lands in
 * AppConfig, that email codes reach the backend, and that a bad address returns a ServerError with
 * code 400. It also checks that equal share requests reuse one short link and that upload limits
 * echo the asked type.
 */
package app.repository

import app.AppTest
import com.lantalin.data.entity.share.ShareTextRequest
import common.CommonRepository
import common.EmailCodeType
import config.AppConfig
import db.UploadLimitType
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import network.NetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Boot data, email codes, share links and upload limits through the app's Koin graph against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CommonRepositoryTest : AppTest() {

    private val repository get() = GlobalContext.get().get<CommonRepository>()

    @Test
    fun bootDataIsKeptInAppConfig() = runBlocking {
        // Three distinct values, so swapping any two of the AppConfig getters would show.
        backend.storeAndCommon.bootInfo = mapOf("first" to "f-1", "second" to "s-2", "third" to "t-3")
        repository.getInitData().single()
        assertEquals(listOf("f-1", "s-2", "t-3"), listOf(AppConfig.first(), AppConfig.second(), AppConfig.third()))
    }

    @Test
    fun emailCodeIsSentForTheAddressAndRefusedForANonAddress() = runBlocking {
        repository.sendEmailSmsCode(EmailCodeType(3), "me@example.org").single()
        // Read under the list's own monitor; the last entry is the request just sent.
        val sent = synchronized(backend.storeAndCommon.sentCodes) { backend.storeAndCommon.sentCodes.last() }
        assertEquals("me@example.org", sent["email"])
        // The type is compared as the Double 3.0, the form in which the backend's record holds it.
        assertEquals(3.0, sent["type"])
        // assertThrows takes a plain blocking lambda, so the call gets its own runBlocking inside
        // it.
        val error = assertThrows(NetException.ServerError::class.java) {
            runBlocking { repository.sendEmailSmsCode(EmailCodeType(3), "not-an-address").single() }
        }
        assertEquals("400", error.code)
    }

    @Test
    fun shareLinkIsAskedOnceForEqualRequests() = runBlocking {
        val apkId = backend.apks.addApp("Shared Game", "com.example.shared")
        val request = ShareTextRequest.ShareApk(apkId)
        // Read as a baseline because earlier tests may already have raised the count.
        val before = backend.storeAndCommon.shortUrlCalls
        val first = repository.loadShareText(request).single()
        assertEquals("Shared Game http://${backend.host}/s/1/$apkId", first.text)
        assertEquals(request, first.request)

        // A new but equal ShareApk gets the same text without another short URL call, so the
        // repository reuses the earlier result for an equal request.
        val again = repository.loadShareText(ShareTextRequest.ShareApk(apkId)).single()
        assertEquals(first.text, again.text)
        assertEquals(before + 1, backend.storeAndCommon.shortUrlCalls)

        val postsId = backend.square.addPost("a shared post")
        // A request of another kind asks once more, bringing the count to before plus 2.
        assertEquals("a shared post http://${backend.host}/s/2/$postsId", repository.loadShareText(ShareTextRequest.SharePosts(postsId)).single().text)
        assertEquals(before + 2, backend.storeAndCommon.shortUrlCalls)
    }

    @Test
    fun uploadLimitIsOfTheAskedKind() = runBlocking {
        assertEquals(UploadLimitType(2), repository.loadUloadLimit(UploadLimitType(2)).single().type)
    }
}
