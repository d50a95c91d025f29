package mapper

/**
 * Maps an [I] to an [O]; a subclass implements [convert], callers may use [convert] or [map], or
 * [mapList] for a list.
 */
abstract class BaseMapper<I, O> {

    abstract fun convert(input: I): O

    fun map(input: I): O = convert(input)

    fun mapList(input: List<I>): List<O> = input.map(::convert)
}
