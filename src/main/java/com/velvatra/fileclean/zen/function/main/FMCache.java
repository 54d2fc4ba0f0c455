/*
 * Snapshot of a file count, an update time and a total size, compared field by field. Instances
 * are immutable, so one can be shared or used as a map key without copying.
 */
package com.velvatra.fileclean.zen.function.main;

public final class FMCache {
    public final long count;
    public final long lastUpdateTime;
    public final long totalFileSize;

    public FMCache(long count, long lastUpdateTime, long totalFileSize) {
        this.count = count;
        this.lastUpdateTime = lastUpdateTime;
        this.totalFileSize = totalFileSize;
    }

    public final int hashCode() {
        // Example: count 1, lastUpdateTime 2, totalFileSize 3 gives (1*31+2)*31+3 = 1026, since
        // Long.hashCode returns small non-negative values unchanged.
        return Long.hashCode(this.totalFileSize) + (Long.hashCode(this.count) * 31 + Long.hashCode(this.lastUpdateTime)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FMCache(count=");
        sb.append(this.count);
        sb.append(", lastUpdateTime=");
        sb.append(this.lastUpdateTime);
        sb.append(", totalFileSize=");
        return sb.append(this.totalFileSize).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FMCache)) {
            return false;
        }
        FMCache fMCache = (FMCache) obj;
        // All three fields must match; there is no tolerance on the time or size.
        return this.count == fMCache.count && this.lastUpdateTime == fMCache.lastUpdateTime && this.totalFileSize == fMCache.totalFileSize;
    }
}
