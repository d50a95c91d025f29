package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * 查看大图的图片加载
 */
public interface ImageViewerLoader {

    /**
     * 图片加载
     */
    void loadImage(@NonNull Object uri, @NonNull PhotoView photoView, @Nullable ImageView placeholder);

    /**
     * 创建View
     */
    View createView(int position,@NonNull  Object uri,@NonNull ImageViewerPopupView parent, @NonNull PhotoView photoView, @NonNull ProgressBar progressBar);

    /**
     * 获得缓存文件
     */
    File getCachedFile(@NonNull  Context context,@NonNull Object uri);
}
