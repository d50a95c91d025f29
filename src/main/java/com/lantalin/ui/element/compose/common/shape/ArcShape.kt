/*
 * Outlines a pie slice whose arc is inscribed in the full bounds, so a non-square size gives an
 * elliptical slice. Angles are in degrees from the 3 o'clock point, and positive sweeps go
 * clockwise. For example, start -90 with sweep 90 covers 12 to 3 o'clock.
 */
package com.lantalin.ui.element.compose.common.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ArcShape(
    private val startAngleDegrees: Float,
    private val sweepAngleDegrees: Float
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // 创建一个路径
        val path = Path().apply {
            // 连线到圆心
            lineTo(size.width / 2, size.height / 2)
            // 计算圆弧的矩形边界
            val rect = Rect(
                0f,
                0f, size.width, size.height
            )

            // 添加圆弧
            addArc(
                oval = rect,
                startAngleDegrees = startAngleDegrees,
                sweepAngleDegrees = sweepAngleDegrees
            )
            // 返回到圆心
            lineTo(size.width / 2, size.height / 2)
        }
        // Generic is needed because the path is neither a rectangle nor a rounded rectangle.
        return Outline.Generic(path)
    }
}
