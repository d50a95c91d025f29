/*
 * Fills a shared album icon layout from up to three image URLs and an item count. The first image
 * is shown cropped and blurred in the large view and also in the first small slot. The second and
 * third images fill the other small slots, and any slot without an image is cleared. The file also
 * maps an album time type to a string resource and puts it on a text view. The crop is a Glide
 * transformation that draws the middle half of the source into a pooled bitmap of the requested
 * size.
 */
package app.album.icon

import album.AlbumListItem
import album.AlbumTimeType
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.request.RequestOptions
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.IncludeCommonAlbumIconBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import jp.wasabeef.transformers.core.Transformer
import jp.wasabeef.transformers.glide.BaseTransformation
import jp.wasabeef.transformers.glide.BlurTransformation

object AlbumIconBinder {

    private fun ImageView.loadIconOrPlaceholder(icon: String?) {
        // Resource 0 clears the image, so a view bound again with fewer icons does not keep an
        // earlier picture.
        if (icon == null) setImageResource(0)
        else loadImage(icon)
    }

    fun bindItem(viewBinding: IncludeCommonAlbumIconBinding, textView: TextView, item: AlbumListItem) {
        bindIcons(viewBinding, textView, item.iconList, item.count)
    }

    fun bindIcons(
        viewBinding: IncludeCommonAlbumIconBinding,
        textView: TextView,
        iconList: List<String>,
        count: Int
    ) {
        val icon1 = iconList.firstOrNull()
        if (icon1 == null) {
            viewBinding.ivAlbumIconLarge.setImageResource(0)
        } else {
            // Transforms run in the listed order, so the centre crop is taken first and the blur,
            // at sampling 3, works on the cropped bitmap; DiskCacheStrategy.ALL caches both the
            // source and the transformed result.
            viewBinding.ivAlbumIconLarge.loadImage(url = icon1, block = {
                val context = viewBinding.root.context.applicationContext
                apply(
                    RequestOptions()
                        .transform(LargeIconTransformation(), BlurTransformation(context, sampling = 3))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
            })
        }
        viewBinding.ivAlbumIconSmall1.loadIconOrPlaceholder(icon1)
        viewBinding.ivAlbumIconSmall2.loadIconOrPlaceholder(iconList.getOrNull(1))
        viewBinding.ivAlbumIconSmall3.loadIconOrPlaceholder(iconList.getOrNull(2))
        textView.text = count.toString()
    }

    fun getTimeTypeStringRes(type: AlbumTimeType): Int {
        // The when has no else branch, so a new AlbumTimeType value fails to compile until it gets
        // a string here.
        return when (type) {
            AlbumTimeType.Create -> R.string.string_common_album_time_type_create
            AlbumTimeType.Update -> R.string.string_common_album_time_type_update
        }
    }

    fun bindTimeType(textView: TextView, type: AlbumTimeType) {
        textView.setText(getTimeTypeStringRes(type))
    }

    private class LargeIconTransformation : BaseTransformation(LargeIconTransformer()) {
        override fun transform(
            context: Context, pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int
        ): Bitmap {
            // The destination has the target size, so drawing into it scales the cropped region to
            // fill outWidth by outHeight.
            val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            return transformer.transform(source, result)
        }

        class LargeIconTransformer : Transformer() {
            /**
             * Both rects are reset on every transform call, so no values carry over between
             * images.
             */
            private val srcRect = Rect()
            private val dstRect = Rect()

            override fun key(): String {
                return "LargeIconTransformer"
            }

            override fun transform(source: Bitmap, destination: Bitmap): Bitmap {
                // For a 400x200 source, x=100 and y=50, so srcRect is (100,50)-(300,150): the
                // centred half in each direction. Truncation of odd sizes leaves a slightly wider
                // right or bottom margin.
                val x = (source.width / 4f).toInt()
                val y = (source.height / 4f).toInt()
                srcRect.set(
                    x,
                    y,
                    x * 3,
                    y * 3,
                )
                dstRect.set(0, 0, destination.width, destination.height)
                val canvas = Canvas(destination)
                canvas.drawBitmap(source, srcRect, dstRect, null)
                return destination
            }
        }
    }
}
