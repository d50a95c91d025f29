// Stands in for jp.wasabeef.transformers:glide 1.0.x, which no registry serves: only what the app calls.
package jp.wasabeef.transformers.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.transformers.core.Transformer

/**
 * Blurs the image: shrinks it by [sampling], then box-blurs it by [radius] pixels. [rs] (RenderScript)
 * is accepted and not used: this stand-in blurs in plain code.
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context,
    private val radius: Int = 25,
    private val sampling: Int = 1,
    rs: Boolean = true,
) : BaseTransformation(BoxBlur(radius, sampling)) {

    override fun transform(context: Context, pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = (source.width / sampling).coerceAtLeast(1)
        val height = (source.height / sampling).coerceAtLeast(1)
        return transformer.transform(source, pool.get(width, height, Bitmap.Config.ARGB_8888))
    }

    private class BoxBlur(private val radius: Int, private val sampling: Int) : Transformer() {
        override fun key(): String = "BlurTransformer(radius=$radius, sampling=$sampling)"

        override fun transform(source: Bitmap, destination: Bitmap): Bitmap {
            Canvas(destination).drawBitmap(
                source, null, Rect(0, 0, destination.width, destination.height), Paint(Paint.FILTER_BITMAP_FLAG)
            )
            val w = destination.width
            val h = destination.height
            val pixels = IntArray(w * h)
            destination.getPixels(pixels, 0, w, 0, 0, w, h)
            blur(pixels, w, h, 1, w)
            blur(pixels, h, w, w, 1)
            destination.setPixels(pixels, 0, w, 0, 0, w, h)
            return destination
        }

        /** One pass of a box blur along lines of [length] pixels [step] apart, lines [lineStep] apart. */
        private fun blur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
            if (radius <= 0) return
            val line = IntArray(length)
            for (l in 0 until lines) {
                val start = l * lineStep
                for (i in 0 until length) line[i] = pixels[start + i * step]
                for (i in 0 until length) {
                    var a = 0; var r = 0; var g = 0; var b = 0
                    val from = (i - radius).coerceAtLeast(0)
                    val to = (i + radius).coerceAtMost(length - 1)
                    for (j in from..to) {
                        val p = line[j]
                        a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                    }
                    val n = to - from + 1
                    pixels[start + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
                }
            }
        }
    }
}
