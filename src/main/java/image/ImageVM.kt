package image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The image messages a web page is told of; nothing in the tree sends any yet. */
class ImageVM {
    val messages: Flow<ImageJsMessage> = emptyFlow()
}
