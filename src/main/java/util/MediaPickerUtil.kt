/*
 * Builds a PictureSelector gallery request for a fragment, choosing between all media and images
 * only, and plugs in a Glide-backed ImageEngine for every picture the picker shows.
 */
package util

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine

/** Sets up PictureSelector's gallery for a screen: images (and videos when [withVideo]), shown through Glide. */
object MediaPickerUtil {

    /**
     * withVideo selects SelectMimeType.ofAll() instead of ofImage(); callers still configure and
     * start the returned model.
     */
    fun configPictureSelector(fragment: Fragment, withVideo: Boolean): PictureSelectionModel =
        PictureSelector.create(fragment)
            .openGallery(if (withVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage())
            .setImageEngine(GlideEngine)

    /** PictureSelector's thumbnails and previews, loaded with Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        // Glide's override limits the decoded size to maxWidth by maxHeight.
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        // Album covers and grid cells are centre-cropped to fill their views.
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        // pauseRequests and resumeRequests forward to the Glide request manager of the given
        // context.
        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
