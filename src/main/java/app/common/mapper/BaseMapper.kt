package app.common.mapper

/** Maps an [I] to an [O] through [toModel]; [convert] gives null for a null input. */
abstract class BaseMapper<I, O> {

    abstract fun I.toModel(): O

    fun convert(input: I?): O? = input?.toModel()
}
