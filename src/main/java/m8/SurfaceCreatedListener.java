package m8;

import android.view.Surface;

/**
 * Listener for the surface creation event
 */
public interface SurfaceCreatedListener {
    /**
     * Called when the surface has been created
     *
     * @param surface Current surface
     */
    void onSurfaceCreated(Surface surface);
}
