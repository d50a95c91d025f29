/*
 * Maps a list index to the key selector's result for that element.
 */
package app.album3

class IndexedApkKeySelector<T>(
    private val keySelector: (T) -> Any?,
    private val list: List<T>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return keySelector(list[p1])
    }
}
