package mapper

/**
 * Maps an [I] to an [O]. A subclass overrides one of [convert], `I.map()` or `I.toItem()`; each
 * falls back to the next, and the last throws when none is overridden. Callers may use [convert],
 * [map], [transform] (or references to them), [mapList] or [transformList].
 */
abstract class BaseMapper<I, O> {

    open fun convert(input: I): O = input.map()

    open fun I.map(): O = toItem()

    open fun I.toItem(): O =
        throw UnsupportedOperationException("${this@BaseMapper::class.java.name} overrides no mapping")

    @JvmName("mapInput")
    fun map(input: I): O = convert(input)

    fun transform(input: I): O = convert(input)

    fun mapList(input: List<I>): List<O> = input.map { convert(it) }

    fun transformList(input: List<I>): List<O> = mapList(input)
}
