/*
 * Function that ignores its argument and returns null for every input.
 */
package belrorix

private object NullSelector : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
