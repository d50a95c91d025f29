/*
 * Models a download's stage as a sealed tree, so a when over it can branch on Active, Done or
 * Unknown.
 */
package download

/** Where a download stands: still running, ended, or not known. */
sealed class ItemState {

    sealed class Active : ItemState() {
        object Downloading : Active()
        object Paused : Active()
        object Queued : Active()
        object Failed : Active()
        object Installing : Active()
        object Unpacking : Active()
        object Verifying : Active()
    }

    /**
     * Done states carry the file name; Success also carries the title.
     */
    sealed class Done : ItemState() {
        data class Success(val fileName: String, val title: String) : Done()
        data class Removed(val fileName: String) : Done()
        data class Error(val fileName: String) : Done()
    }

    object Unknown : ItemState()
}
