/*
 * Wraps the package-stats binder callback in a Kotlin lambda that gets the cache size in bytes, or
 * 0 when the query fails or reports no cache.
 */
package com.ralrobex.garbagescanner.utils

import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageStats

class CacheSizeObserver(private val callback: (Long) -> Unit) : IPackageStatsObserver.Stub() {
    override fun onGetStatsCompleted(packageStats: PackageStats, succeeded: Boolean) {
        if (!succeeded || packageStats.cacheSize <= 0) {
            callback.invoke(0)
        } else {
            callback.invoke(packageStats.cacheSize)
        }
    }
}
