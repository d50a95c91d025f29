package image

import android.graphics.BitmapFactory
import java.net.URI
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import okhttp3.OkHttpClient
import okhttp3.Request

/** The image messages a web page is told of: for each image it passes ([show]), its start, its size and where it is, its end. */
class ImageVM(private val client: OkHttpClient) {

    private val shown = Channel<Triple<String, String, String>>(Channel.UNLIMITED)

    val messages: Flow<ImageJsMessage> = shown.receiveAsFlow().transform { (key, url, callbackName) ->
        emit(ImageJsMessage.ImageJsMessageStart(key, callbackName))
        // An image that can't be read is told only its start and end.
        runCatching { sized(key, url, callbackName) }.getOrNull()?.let { emit(it) }
        emit(ImageJsMessage.ImageJsMessageEnd(key, callbackName))
    }

    /** The page passes the image at [url] under [key]; [callbackName] is told of it. */
    fun show(key: String, url: String, callbackName: String) {
        shown.trySend(Triple(key, url, callbackName))
    }

    private fun sized(key: String, url: String, callbackName: String): ImageJsMessage? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        client.newCall(Request.Builder().url(url).build()).execute().use { BitmapFactory.decodeStream(it.body!!.byteStream(), null, bounds) }
        if (bounds.outWidth <= 0) return null
        val uri = URI(url)
        return ImageJsMessage.ImageJsMessageSized(key, callbackName, bounds.outWidth, bounds.outHeight, url, uri.host, uri.path.removePrefix("/"))
    }
}
