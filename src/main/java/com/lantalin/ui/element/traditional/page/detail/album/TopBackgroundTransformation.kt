/*
 * A Glide transformation that copies the source bitmap into a pooled ARGB_8888 bitmap of the same
 * size and darkens it with a translucent black layer. The inner transformer holds a fixed key
 * string and does the drawing.
 */
package com.lantalin.ui.element.traditional.page.detail.album

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.transformers.core.Transformer
import jp.wasabeef.transformers.glide.BaseTransformation

/** Dims the album's top background so the header's text reads on it. */
class TopBackgroundTransformation : BaseTransformation(DimTransformer()) {

    /**
     * outWidth and outHeight are not used, so the result keeps the source's own size.
     */
    override fun transform(context: Context, pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        transformer.transform(source, pool.get(source.width, source.height, Bitmap.Config.ARGB_8888))

    private class DimTransformer : Transformer() {
        override fun key(): String = "TopBackgroundTransformer"

        override fun transform(source: Bitmap, destination: Bitmap): Bitmap {
            val canvas = Canvas(destination)
            // A null source rect draws the whole source, scaled into the destination, which here
            // is the same size.
            canvas.drawBitmap(source, null, Rect(0, 0, destination.width, destination.height), null)
            // This is black at alpha 0x20, 32 of 255 or about an eighth opaque, laid over the
            // whole picture.
            canvas.drawColor(Color.argb(0x20, 0, 0, 0))
            return destination
        }
    }
}
