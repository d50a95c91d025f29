/*
 * Checks that BaseMapper routes each entry point (convert, map, transform, function references and
 * both list forms) to whichever of convert, the map extension or toItem a subclass overrides, and
 * that a mapper overriding none throws. Each fixture overrides one style and uses its own prefix,
 * so the output shows which override ran.
 */
package mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Whichever style a mapper overrides, every way of calling it gives the same answer. */
class BaseMapperTest {

    private object ByConvert : BaseMapper<Int, String>() {
        override fun convert(input: Int) = "c$input"
    }

    private object ByMap : BaseMapper<Int, String>() {
        override fun Int.map() = "m$this"
    }

    private object ByToItem : BaseMapper<Int, String>() {
        override fun Int.toItem() = "t$this"
    }

    private object ByNone : BaseMapper<Int, String>()

    /**
     * Five single-item calls, then two list calls, matching the expected lists' order.
     */
    private fun callsOf(mapper: BaseMapper<Int, String>): List<Any> {
        val byReference: (Int) -> String = mapper::map
        val byConvertReference: (Int) -> String = mapper::convert
        return listOf(
            mapper.convert(1), mapper.map(1), mapper.transform(1), byReference(1), byConvertReference(1),
            mapper.mapList(listOf(1, 2)), mapper.transformList(listOf(1, 2)),
        )
    }

    @Test
    fun everyCallReachesTheOverriddenStyle() {
        assertEquals(List(5) { "c1" } + List(2) { listOf("c1", "c2") }, callsOf(ByConvert))
        assertEquals(List(5) { "m1" } + List(2) { listOf("m1", "m2") }, callsOf(ByMap))
        assertEquals(List(5) { "t1" } + List(2) { listOf("t1", "t2") }, callsOf(ByToItem))
    }

    @Test
    fun aMapperThatOverridesNothingFails() {
        assertThrows(UnsupportedOperationException::class.java) { ByNone.map(1) }
    }
}
