/*
 * Returns fixed colours, one function per role. Roles may share a value: uploadBackground,
 * tabUnselected and placeholder share 0xFFF2F2F2, tabSelected shares accent's value, and tabText
 * shares subtitle's.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The colours the Compose pages paint with, read through [LocalAppColors]. */
@Immutable
class AppColors {
    fun background(): Color = Color.White

    fun uploadBackground(): Color = Color(0xFFF2F2F2)

    fun tabSelected(): Color = Color(0xFF1E6FD9)

    fun tabUnselected(): Color = Color(0xFFF2F2F2)

    fun tabText(): Color = Color(0xFF999999)

    fun cardBackground(): Color = Color.White

    fun placeholder(): Color = Color(0xFFF2F2F2)

    fun accent(): Color = Color(0xFF1E6FD9)

    fun onAccent(): Color = Color.White

    fun textPrimary(): Color = Color(0xFF333333)

    fun subtitle(): Color = Color(0xFF999999)
}
