package helper

import android.widget.ImageView
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherChildFrag
import com.lantalin.ui.element.traditional.page.watcher.image.ImageWatcherInfo

/** Shows an image full screen in the image viewer page, previewed at [ImageLoadLevel.Level4] with its original a tap away. */
object ImagePreviewer {
    fun show(view: ImageView, image: OssImageInfo) {
        FragmentHostActivity.start(ImageWatcherChildFrag::class.java, ImageWatcherInfo.Oss(image, ImageLoadLevel.Level4))
    }
}
