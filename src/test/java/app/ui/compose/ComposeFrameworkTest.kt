/*
 * Checks RichTextStyleMapper in both directions, and the imageRatio modifier. Every RichStyle in
 * styles must survive a round trip through its tag, and each must map to the expected SpanStyle
 * field. A StyleSpec the mapper doesn't handle yields no span style and an empty tag. imageRatio
 * returns the bare Modifier when either dimension is zero.
 */
package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.AppTest
import app.richtext.RichStyleSpan
import app.richtext.RichTextStyleMapper
import app.style.spec.StyleSpec
import app.ui.modifier.imageRatio
import com.lantalin.data.entity.common.rich.RichStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComposeFrameworkTest : AppTest() {

    /**
     * One value of each RichStyle case used here, including None and the combined UnderDeleteLine.
     * A style missing from this list is left out of the round-trip check.
     */
    private val styles = listOf(
        RichStyle.None, RichStyle.Bold, RichStyle.Italic, RichStyle.FontSize(18),
        RichStyle.FontColor(0xFF1E6FD9.toInt()), RichStyle.UnderLine, RichStyle.DeleteLine, RichStyle.UnderDeleteLine,
    )

    @Test
    fun everyRichStyleComesBackFromItsTag() {
        styles.forEach { style ->
            val tag = RichTextStyleMapper.createTag(RichStyleSpan(style), simple = false)
            // createSpan must rebuild a RichStyleSpan equal to the original from the tag made with
            // simple = false, so the check relies on RichStyleSpan's equals.
            assertEquals(RichStyleSpan(style), RichTextStyleMapper.createSpan(tag))
        }
    }

    @Test
    fun richStylesBecomeSpanStyles() {
        // None produces no SpanStyle at all rather than an empty one.
        assertNull(RichTextStyleMapper.createSpanStyle(RichStyleSpan(RichStyle.None)))
        assertEquals(FontWeight.Bold, RichTextStyleMapper.createSpanStyle(RichStyleSpan(RichStyle.Bold))?.fontWeight)
        assertEquals(18.sp, RichTextStyleMapper.createSpanStyle(RichStyleSpan(RichStyle.FontSize(18)))?.fontSize)
        assertEquals(
            Color(0xFF1E6FD9.toInt()),
            RichTextStyleMapper.createSpanStyle(RichStyleSpan(RichStyle.FontColor(0xFF1E6FD9.toInt())))?.color,
        )
        // UnderDeleteLine combines both decorations in one TextDecoration, so contains is checked
        // for each of them.
        val both = RichTextStyleMapper.createSpanStyle(RichStyleSpan(RichStyle.UnderDeleteLine))!!.textDecoration!!
        assertTrue(both.contains(TextDecoration.Underline) && both.contains(TextDecoration.LineThrough))
    }

    @Test
    fun otherStyleSpecsAreLeftToTheBaseMapper() {
        // An anonymous StyleSpec is neither a RichStyleSpan nor any other type the mapper
        // recognises.
        val other = object : StyleSpec {}
        assertNull(RichTextStyleMapper.createSpanStyle(other))
        assertEquals("", RichTextStyleMapper.createTag(other, simple = true))
    }

    @Test
    fun imageRatioSkipsImagesOfUnknownSize() {
        // assertSame proves that nothing was chained. A zero width or height, as in 0x300 or
        // 400x0, returns the receiver itself, while 400x300 adds an element.
        assertSame(Modifier, Modifier.imageRatio(0, 300))
        assertSame(Modifier, Modifier.imageRatio(400, 0))
        assertNotSame(Modifier, Modifier.imageRatio(400, 300))
    }
}
