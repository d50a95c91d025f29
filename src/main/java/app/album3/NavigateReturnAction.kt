/*
 * Runs the shared navigation back action each time this action is invoked.
 */
package app.album3

import te.NavigationActions

internal object NavigateReturnAction : () -> Unit {
    override fun invoke() {
        NavigationActions.goBack()
    }
}
