/*
 * Carries the settings for one download in package-visible fields; the constructor fills every
 * field except stream, and the getters return the stored values as they are, without copying the
 * headers map.
 */
package app.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

public class DownloadOptions {

    BufferedInputStream stream;
    Map<String, String> headers;
    boolean resumable;
    float scale;
    File directory;
    String tag;
    boolean compressed;

    String name;

    /**
     * Arguments come in a different order from the field declarations, with compressed before
     * directory, so positional callers must follow this signature.
     */
    public DownloadOptions(String name, Map<String, String> headers, boolean resumable, float scale, boolean compressed, File directory, String tag) {
        this.name = name;
        this.headers = headers;
        this.resumable = resumable;
        this.scale = scale;
        this.compressed = compressed;
        this.directory = directory;
        this.tag = tag;
    }

    public File getDirectory() {
        return directory;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getTag() {
        return tag;
    }

    public float getScale() {
        return scale;
    }

    public String getName() {
        return name;
    }

    public BufferedInputStream getStream() {
        return stream;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isResumable() {
        return resumable;
    }
}
