/*
 * Returns null for every input; the Nothing? type allows no other result.
 */
package app.album3

object NullLikeKeySelector : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
