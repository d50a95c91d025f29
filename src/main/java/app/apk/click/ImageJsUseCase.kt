/*
 * Bridges image events between a view model and a page in AgentWeb. Invoking it collects the
 * message flow, sends each message as JSON to the page's named JavaScript callback on the main
 * thread, and exposes an ImageJsInterface to the page as "imageFun". Messages are dropped once the
 * weakly held AgentWeb is gone.
 */
package app.apk.click

import com.just.agentweb.AgentWeb
import com.lantalin.ui.element.traditional.web.ImageJsInterface
import image.ImageJsMessage
import image.ImageVM
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class ImageJsUseCase(
    private val scope: CoroutineScope,
    private val agentWeb: WeakReference<AgentWeb?>,
    private val imageVM: ImageVM,
    private val selectImageBlock: () -> Unit,
) {
    /**
     * Each call launches another collector in the scope and registers the interface again.
     */
    operator fun invoke() {
        scope.launch(Dispatchers.IO) {
            // Forward every image message to the page's JS callback on the main thread
            imageVM.messages.onEach {
                val map = JSONObject().apply {
                    put("key", it.key)
                    // Start and End messages carry only "key", while sized ones add width, height,
                    // from, host and object_key.
                    if (it is ImageJsMessage.ImageJsMessageStart) {
                    } else if (it is ImageJsMessage.ImageJsMessageEnd) {
                    } else if (it is ImageJsMessage.ImageJsMessageSized) {
                        put("width", it.width)
                            .put("height", it.height)
                            .put("from", it.from)
                            .put("host", it.host)
                            .put("object_key", it.objectKey)
                    }
                }
                launch(Dispatchers.Main) {
                    agentWeb.get()?.jsAccessEntrace?.quickCallJs(it.callbackName, "$map")
                }
            }.launchIn(this)
        }
        agentWeb.get()?.jsInterfaceHolder?.addJavaObject("imageFun",
            ImageJsInterface(imageVM, selectImageBlock))
    }
}
