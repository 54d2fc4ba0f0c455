/*
 * Contract for turning a data object and Coil request options into a cache key.
 */
package app.cache.keys;

import coil.request.Options;

public interface CacheKeyFactory {
    public String key(Object path, Options request);
}
