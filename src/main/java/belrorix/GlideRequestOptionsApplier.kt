/*
 * Glide request modifier that adds a blur transformation to a drawable request and returns the
 * builder that apply gives back. A new RequestOptions and a new BlurTransformation are built on
 * every call. The transformation gets the application context taken from the held context.
 */
package belrorix

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.transformers.glide.BlurTransformation

private class GlideRequestOptionsApplier(
    private val context: Context
) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    override fun invoke(it: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        val applicationContext = context.applicationContext
        val transformation = BlurTransformation(applicationContext, 10, 1)
        val requestOptions = RequestOptions().transform(transformation)
        return it.apply(requestOptions)
    }
}
