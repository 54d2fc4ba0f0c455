package FileLocks;

import com.facebook.eeo2KTVYwg;

/** One hold of a file lock (com.facebook.eeo2KTVYwg); release gives it back. */
public final class FileLockGuard {
    public final eeo2KTVYwg lock;

    public FileLockGuard(eeo2KTVYwg lock) {
        this.lock = lock;
    }

    public void release() {
        lock.unlock();
    }
}
