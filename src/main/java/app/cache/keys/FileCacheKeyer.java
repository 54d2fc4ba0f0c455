/*
 * Builds Coil cache keys for File data from the file path, with an optional modification-time
 * suffix.
 */
package app.cache.keys;

import coil.request.Options;

import java.io.File;

public final class FileCacheKeyer implements CacheKeyFactory {
    public final boolean useLastModified;

    public FileCacheKeyer(boolean useLastModified) {
        this.useLastModified = useLastModified;
    }

    @Override
    public final String key(Object data, Options options) {
        // data must be a File, or the cast throws ClassCastException.
        File file = (File) data;
        StringBuilder sb = new StringBuilder();
        sb.append(file.getPath());
        // With timestamps, "/a/b.png" modified at 1000 becomes "/a/b.png:1000", so editing the
        // file yields a new key.
        if (useLastModified) {
            sb.append(':').append(file.lastModified());
        }
        return sb.toString();
    }
}
