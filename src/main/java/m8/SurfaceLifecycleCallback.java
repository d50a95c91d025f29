package m8;

import android.view.Surface;

/**
 * Define the lifecycle interface of the surface
 */
public interface SurfaceLifecycleCallback {
    /**
     * Surface destroy method
     *
     * @param surface Current surface instance
     */
    void onSurfaceDestroyed(Surface surface);

    /**
     * Asks whether the surface can be destroyed
     *
     * @param surface Current surface instance
     * @return whether the surface can be destroyed
     */
    boolean canDestroySurface(Surface surface);

    /**
     * Surface creation method
     *
     * @param surface Current surface instance
     */
    void onSurfaceCreated(Surface surface);

    /**
     * Surface size change method
     *
     * @param surface Current surface instance
     * @param width   Width variable
     * @param height  Height variable
     */
    void onSurfaceChanged(Surface surface, int width, int height);
}
