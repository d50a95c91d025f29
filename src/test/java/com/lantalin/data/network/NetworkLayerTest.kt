/*
 * Exercises the Koin-provided HTTP stack against the backend from AppTest. AlbumApi calls show the
 * response envelope being unwrapped into data, turned into NetException.ServerError on an error
 * code, or returned as a ResultWrapper when data is null. A paged search checks total and hasNext
 * across pages. The media OkHttpClient is shown to sign CDN URLs only. A refused connection is
 * rethrown as ApiTimeoutException and also reported to the server.
 */
package com.lantalin.data.network

import android.os.Looper
import api.AlbumApi
import app.AppTest
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumApkParam
import com.lantalin.data.network.entity.create.album.ReqCreateAlbumParam
import exception.ApiTimeoutException
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import network.NetException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import request.PageParam
import response.ResultWrapper

/** The app's Koin-built HTTP clients against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest : AppTest() {

    /**
     * A getter, so each access reads the current global Koin context instead of one captured when
     * the instance was built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Makes a blocking call; callers close the response with use.
     */
    private fun OkHttpClient.get(url: String) = newCall(Request.Builder().url(url).build()).execute()

    /**
     * The description is derived from the title, and later lookups match on the description.
     */
    private fun album(title: String) = ReqCreateAlbumParam(null, title, "about $title", null, emptyList())

    @Test
    fun envelopeGivesTheDataFailsOnAnErrorCodeAndAcceptsNoData() = runBlocking {
        val api = koin.get<AlbumApi>()
        val local = ReqCreateAlbumApkParam(pkgName = "com.example.envelope", score = "00ff")
        // The data returned by createAlbum is a list of package names, here the single local app
        // attached.
        assertEquals(listOf("com.example.envelope"), api.createAlbum(album("Envelope").copy(games = listOf(local))))
        // assertThrows takes a non-suspending block, hence the nested runBlocking.
        val refused = assertThrows(NetException.ServerError::class.java) { runBlocking { api.deleteAlbum("no-such-album") } }
        assertEquals("404", refused.code)
        // The id is found by scanning a first page of 100 for the description, so an album beyond
        // that page would not be found.
        val id = api.getCollectionPage(PageParam(1, 100)).items.single { it.description == "about Envelope" }.albumId
        // A delete whose data is null must still return a ResultWrapper instead of throwing.
        assertTrue("data is null", api.deleteAlbum(id) is ResultWrapper)
    }

    @Test
    fun pagedCallComesBackAsPagesOfEntities() = runBlocking {
        val api = koin.get<AlbumApi>()
        listOf("Road trip", "Puzzles", "Trip planners", "Trip games").forEach { api.createAlbum(album(it)) }
        // Three of the four titles contain trip in either case: Road trip, Trip planners and Trip
        // games. Page 1 of size 2 therefore holds two of them with hasNext true, and page 2 holds
        // the third with hasNext false.
        val first = api.searchAlbums(PageParam(1, 2), "trip")
        assertEquals(3, first.total)
        assertEquals(listOf("about Road trip", "about Trip planners"), first.items.map { it.description })
        assertTrue(first.hasNext)
        val second = api.searchAlbums(PageParam(2, 2), "trip")
        assertEquals(listOf("about Trip games"), second.items.map { it.description })
        assertTrue(!second.hasNext)
    }

    @Test
    fun mediaClientSignsOnlyTheUrlsOfTheSignedHosts() {
        val bytes = byteArrayOf(1, 2, 3)
        backend.cdn.put("icons/app.png", bytes)
        // MEDIA_CLIENT is the Koin qualifier that selects the media client instead of the default
        // API client.
        val media = koin.get<OkHttpClient>(MEDIA_CLIENT)

        media.get(backend.cdn.host + "icons/app.png").use {
            assertEquals(200, it.code)
            assertArrayEquals(bytes, it.body!!.bytes())
            // The signature is added as a Signature query parameter, visible on the request the
            // response carries.
            assertNotNull(it.request.url.queryParameter("Signature"))
        }
        media.get("http://${backend.host}/v4/public/rsa").use {
            assertEquals(200, it.code)
            // The API host is not signed, even by the media client.
            assertNull(it.request.url.queryParameter("Signature"))
        }
        koin.get<OkHttpClient>().get(backend.cdn.host + "icons/app.png").use {
            // An unsigned CDN request is answered with 403.
            assertEquals("the API client signs nothing", 403, it.code)
        }
    }

    @Test
    fun failedCallIsRethrownAndReportedToTheServer() {
        // Binding port 0 and closing the socket yields a port with nothing listening, so the
        // connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val url = "http://127.0.0.1:$closedPort/v4/anything"
        // Even a refused connection surfaces as ApiTimeoutException, and the exception carries the
        // failed URL.
        val error = assertThrows(ApiTimeoutException::class.java) { koin.get<OkHttpClient>().get(url) }
        assertEquals(url, error.url)

        // The report is sent asynchronously. Up to 400 rounds, about 20 s at 50 ms each, idle the
        // main looper and search the recorded reports for this URL under the list's lock.
        val report = (1..400).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            synchronized(backend.reports) { backend.reports.map { it.asJsonObject }.firstOrNull { it["url"].asString == url } }
                ?: null.also { Thread.sleep(50) }
        }
        assertNotNull("the failure reached the server", report)
        // The type must be 2, which the assertion message marks as not a timeout, and msg must
        // begin with the exception class name.
        assertEquals("not a timeout", 2, report!!["type"].asInt)
        assertTrue(report["msg"].asString.startsWith("ConnectException"))
    }
}
