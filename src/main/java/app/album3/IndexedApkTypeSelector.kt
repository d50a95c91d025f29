/*
 * Maps a list index to the type selector's result for that element; indices outside the list
 * throw.
 */
package app.album3

class IndexedApkTypeSelector<T>(
    private val typeSelector: (T) -> Any?,
    private val list: List<T>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return typeSelector(list[p1])
    }
}
