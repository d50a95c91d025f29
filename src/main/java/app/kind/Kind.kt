/*
 * Three singleton kinds, each holding a fixed integer: 0, 1 or 2.
 */
package app.kind

sealed class Kind(val value: Int) {

    object Zero : Kind(0)
    object One : Kind(1)
    object Two : Kind(2)
}
