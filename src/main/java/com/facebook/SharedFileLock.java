package com.facebook;

import FileLocks.FileLockGuard;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock on a file, shared by the app's processes (a lock on the file itself) and by the threads
 * of one process (one lock a path). The thread that holds it may take it again; the file lock is
 * taken with the first hold and let go with the last release.
 */
public final class SharedFileLock {
    private static final HashMap<String, Held> HELD = new HashMap<>();

    private static final class Held {
        final ReentrantLock lock = new ReentrantLock();
        FileChannel channel;
        FileLock fileLock;
    }

    public final File file;
    private final Held held;

    public SharedFileLock(File file) {
        this.file = file;
        synchronized (HELD) {
            Held h = HELD.get(file.getAbsolutePath());
            if (h == null) {
                h = new Held();
                HELD.put(file.getAbsolutePath(), h);
            }
            this.held = h;
        }
    }

    /** Takes the lock, waiting for other threads and processes; the guard gives it back. */
    public FileLockGuard da21XNSEkg5c() {
        held.lock.lock();
        if (held.lock.getHoldCount() == 1) {
            try {
                held.channel = new RandomAccessFile(file, "rw").getChannel();
                held.fileLock = held.channel.lock();
            } catch (IOException e) {
                closeChannel();
                held.lock.unlock();
                throw new IllegalStateException("cannot lock " + file, e);
            }
        }
        return new FileLockGuard(this);
    }

    public void unlock() {
        if (held.lock.getHoldCount() == 1) {
            closeChannel();
        }
        held.lock.unlock();
    }

    private void closeChannel() {
        try {
            if (held.fileLock != null) held.fileLock.release();
            if (held.channel != null) held.channel.close();
        } catch (IOException ignored) {
            // closing the channel lets the lock go in any case
        }
        held.fileLock = null;
        held.channel = null;
    }
}
