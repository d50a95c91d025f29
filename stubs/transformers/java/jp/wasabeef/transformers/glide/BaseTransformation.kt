// Stands in for jp.wasabeef.transformers:glide 1.0.x, which no registry serves: only what the app calls.
package jp.wasabeef.transformers.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import jp.wasabeef.transformers.core.Transformer
import java.security.MessageDigest

/** A Glide bitmap transformation done by [transformer]; cached under the transformer's key. */
abstract class BaseTransformation(val transformer: Transformer) : Transformation<Bitmap> {

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val pool = Glide.get(context).bitmapPool
        val source = resource.get()
        val width = if (outWidth == Target.SIZE_ORIGINAL) source.width else outWidth
        val height = if (outHeight == Target.SIZE_ORIGINAL) source.height else outHeight
        val transformed = transform(context.applicationContext, pool, source, width, height)
        return if (transformed == source) resource else BitmapResource.obtain(transformed, pool)!!
    }

    protected abstract fun transform(context: Context, pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(transformer.key().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BaseTransformation && other.javaClass == javaClass && other.transformer.key() == transformer.key()

    override fun hashCode(): Int = transformer.key().hashCode()
}
