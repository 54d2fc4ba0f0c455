package FileLocks;

import com.facebook.SharedFileLock;

/** One hold of a file lock (com.facebook.SharedFileLock); release gives it back. */
public final class FileLockGuard {
    public final SharedFileLock lock;

    public FileLockGuard(SharedFileLock lock) {
        this.lock = lock;
    }

    public void release() {
        lock.unlock();
    }
}
