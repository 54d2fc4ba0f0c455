package app.cache.keys;

import coil.request.r3EodhmryJ0;

/**
 * Builds a cache key string from a data object and a request.
 */
public interface CacheKeyFactory {
    public String key(Object path, r3EodhmryJ0 request);
}
