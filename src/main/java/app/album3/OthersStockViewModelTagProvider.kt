/*
 * Supplies one fixed tag string, returned unchanged on every call.
 */
package app.album3

internal object OthersStockViewModelTagProvider : () -> String {
    override fun invoke(): String = "PersonalOthersStockListVM"
}
