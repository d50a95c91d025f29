/*
 * Shared action that does nothing, for places needing a () -> Unit callback.
 */
package chat.home.ui

private object NoOpAction : () -> Unit {
  override fun invoke() {}
}
