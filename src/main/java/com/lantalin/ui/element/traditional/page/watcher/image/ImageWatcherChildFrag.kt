/*
 * Shows one image, given either as an OSS image (info plus load option) or as a plain URL, and
 * lets the user view it full size or save it. For an OSS image it first checks off the main thread
 * whether the full-size file at info.url is already in Glide's cache. If it is, that file is shown
 * and the raw button is hidden; if not, a smaller variant is loaded through loadOssImage and the
 * raw button stays visible. The fragment is itself the Glide listener for the raw-image request,
 * so it hides the button on success and re-enables it on failure. Saving asks for storage
 * permission, then on the IO dispatcher fetches the file through Glide and copies it into the
 * public Pictures area.
 */
package com.lantalin.ui.element.traditional.page.watcher.image

import android.Manifest
import android.content.ContentValues
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lantalin.data.entity.media.OssImageInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragImageWatcherChildBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.ext.loadOssImage
import com.lantalin.ui.element.traditional.ext.bindClick
import com.airbnb.mvrx.args
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.permissions.XXPermissions

/**
 * Implements RequestListener so it can pass itself to the raw-image request started by the raw
 * button. Its two callbacks touch nothing but that button.
 */
class ImageWatcherChildFrag : BaseBindingFrag<FragImageWatcherChildBinding>(),
        RequestListener<Drawable> {

        override val viewBinding: FragImageWatcherChildBinding by
                FragmentViewBindingDelegate(FragImageWatcherChildBinding::class.java, this)

        override val layoutId: Int = R.layout.frag_image_watcher_child
        /**
         * ImageWatcherInfo read from the fragment arguments. Every when below branches on its two
         * cases, Oss and Url.
         */
        private val args: ImageWatcherInfo by args()

        override fun invalidate() {

        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // A tap anywhere on the photo view closes the page.
                viewBinding.pvImageWatcher.bindClick {
                        closePage()
                }
                when (val args = args) {
                        is ImageWatcherInfo.Oss -> {
                                // The coroutine is tied to the fragment lifecycle, so the cache
                                // probe and the load after it are dropped once the fragment is
                                // destroyed.
                                lifecycleScope.launch {
                                        // hasRawCache blocks on a Glide future, so it runs on
                                        // Default rather than on the main thread.
                                        val rawCached = withContext(Dispatchers.Default) {
                                                hasRawCache(args.info)
                                        }
                                        // The button shows only when the full image is not cached.
                                        // For example, rawCached true hides the button, and the
                                        // full file is loaded directly below.
                                        viewBinding.btnImageWatcherRaw.isGone = rawCached
                                        if (rawCached) {
                                                viewBinding.pvImageWatcher.loadImage(args.info.url)
                                        } else {
                                                LogUtils.d("startload", args.info)
                                                viewBinding.pvImageWatcher.loadOssImage(
                                                        args.info,
                                                        args.loadOption,
                                                        block = {
                                                                listener(
                                                                                object :
                                                                                        RequestListener<
                                                                                                Drawable> {
                                                                                        // This inner listener only logs. Returning false
                                                                                        // from both callbacks lets Glide go on with its
                                                                                        // normal target handling.
                                                                                        override fun onResourceReady(
                                                                                                resource: Drawable,
                                                                                                model: Any,
                                                                                                target:
                                                                                                        Target<
                                                                                                                Drawable>?,
                                                                                                dataSource:
                                                                                                        DataSource,
                                                                                                isFirstResource:
                                                                                                        Boolean
                                                                                        ): Boolean {
                                                                                                LogUtils.d("onResourceReady")
                                                                                                return false
                                                                                        }

                                                                                        override fun onLoadFailed(
                                                                                                e:
                                                                                                        GlideException?,
                                                                                                model: Any?,
                                                                                                target:
                                                                                                        Target<
                                                                                                                Drawable>,
                                                                                                isFirstResource:
                                                                                                        Boolean
                                                                                        ): Boolean {
                                                                                                LogUtils.d("onLoadFailed", e)
                                                                                                return false
                                                                                        }
                                                                                }
                                                                )
                                                        }
                                                )
                                        }
                                }
                        }
                        is ImageWatcherInfo.Url -> {
                                // A plain URL has no separate raw version, so the raw button is
                                // always hidden.
                                viewBinding.pvImageWatcher.loadImage(args.url)
                                viewBinding.btnImageWatcherRaw.isGone = true
                        }
                }
                viewBinding.btnImageWatcherRaw.bindClick {
                        when (val args = args) {
                                is ImageWatcherInfo.Oss -> {
                                        // The current drawable is used as the placeholder, so the
                                        // smaller image stays on screen while the full one loads.
                                        // The fragment is set as the listener to get the result
                                        // back.
                                        viewBinding.pvImageWatcher.loadImage(
                                                args.info.url,
                                                block = {
                                                        placeholder(viewBinding.pvImageWatcher.drawable)
                                                                .listener(this@ImageWatcherChildFrag)
                                                }
                                        )
                                }
                                is ImageWatcherInfo.Url -> {

                                }
                        }
                        // Disables the button right after a request starts so taps cannot stack
                        // requests. Only onLoadFailed turns it back on.
                        viewBinding.btnImageWatcherRaw.isClickable = false
                }


                viewBinding.btnImageWatcherSave.bindClick {
                        requestSavePermission()
                }
        }

        private fun saveToAlbum() {
                // Uses the same URL as the full-size display, so Glide can serve a file it has
                // already cached instead of downloading again.
                val fileFuture =
                        Glide.with(this@ImageWatcherChildFrag)
                                .asFile()
                                .load(
                                        when (val args = args) {
                                                is ImageWatcherInfo.Oss ->
                                                        args.info
                                                                .url
                                                is ImageWatcherInfo.Url ->
                                                        args.url
                                        }
                                )
                                .submit()
                // get() blocks until the download ends, which is why this method runs on the IO
                // dispatcher. Any exception becomes null and leads to the failure toast.
                val file = runCatching { fileFuture.get() }.getOrNull()
                if (file == null || !file.exists()) {
                        ToastUtils.showShort(R.string.string_watcher_img_save_faile)
                        return
                }
                val time = System.currentTimeMillis()
                // Puts the current millis in front of the cache file's name, giving
                // "<millis>.<cache name>", so that repeated saves of the same image get distinct
                // names.
                val fileName = "${time}.${file.name}"
                // Below Android Q the file is copied straight into a folder in the public Pictures
                // directory, which needs the write permission requested earlier.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val dir =
                                File(PathUtils.getExternalPicturesPath(), "APKHUB").apply {
                                        mkdirs()
                                }
                        // overwrite = true replaces any file of the same name instead of throwing.
                        file.copyTo(File(dir, fileName), true)
                        val targetFile = File(dir, fileName)
                        // Success is judged by the target file existing after the copy.
                        if (targetFile.exists()) {
                                ToastUtils.showShort(R.string.string_watcher_img_save_success2, targetFile.absolutePath)
                        } else {
                                ToastUtils.showShort(R.string.string_watcher_img_save_faile)
                        }
                } else {
                        val values =
                                ContentValues().apply {
                                        // RELATIVE_PATH is put only on R and above. On Q itself
                                        // the row carries no relative path.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                put(
                                                        MediaStore.Images.Media.RELATIVE_PATH,
                                                        Environment.DIRECTORY_PICTURES +
                                                                File.separator +
                                                                "APKHUB"
                                                )
                                        }
                                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                                        // MediaStore dates are in seconds, so millis are divided
                                        // by 1000. For example, 1_700_000_000_123 becomes
                                        // 1_700_000_000.
                                        put(MediaStore.Images.Media.DATE_ADDED, time / 1000)
                                        put(MediaStore.Images.Media.DATE_MODIFIED, time / 1000)
                                }
                        // If the fragment has already been detached, context is null and the save
                        // ends silently with no toast.
                        val contentResolver =
                                context
                                        ?.contentResolver
                                        ?: return
                        // insert can return null, and the save then ends without a toast.
                        val uri =
                                contentResolver.insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        values
                                )
                                        ?: return
                        // use closes both streams even if the copy throws.
                        contentResolver.openOutputStream(uri)?.use { output ->
                                file.inputStream().use { input -> input.copyTo(output) }
                        }
                        ToastUtils.showShort(R.string.string_watcher_img_save_success1)
                }
        }

        // True when the full-size image can be served from Glide's cache alone
        private fun hasRawCache(ossImageInfo: OssImageInfo): Boolean {
                // onlyRetrieveFromCache makes the request fail instead of going to the network
                // when the file is not cached.
                val future =
                        Glide.with(this@ImageWatcherChildFrag)
                                .asFile()
                                .load(ossImageInfo.url)
                                .onlyRetrieveFromCache(true)
                                .submit()
                // get() throws when the cache-only request fails, so isSuccess is false exactly in
                // the not-cached case. The call blocks, so callers keep it off the main thread.
                return runCatching { future.get() }.isSuccess
        }

        private fun requestSavePermission() {
                // The callback's second argument is true only when every requested permission was
                // granted. A partial or full denial does nothing.
                XXPermissions.with(requireContext())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request { _, all ->
                                if (all) {
                                        // Runs on IO because saveToAlbum blocks on the Glide
                                        // future and on file copying.
                                        lifecycleScope.launch(Dispatchers.IO) { saveToAlbum() }
                                }
                        }
        }

        /**
         * Called for the raw-image request only. The full image is now shown, so the button is
         * hidden for good.
         */
        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
                viewBinding.btnImageWatcherRaw.isGone = true
                // Returning false lets Glide still set the resource on the photo view.
                return false
        }

        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
                // After a failure the button, still visible, becomes clickable again so the user
                // can retry the full-size load.
                viewBinding.btnImageWatcherRaw.isClickable = true
                return false
        }
}
