/*
 * Click handler with an empty body; the uploaded app row uses it for owner clicks.
 */
package app.album3

internal object NoOpApkCallback : () -> Unit {
    override fun invoke() {

    }
}
