package app.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hands the binder of a connected service over through a queue holding at most one element.
 */
public final class BinderWaiter implements ServiceConnection {
    public boolean connected = false;
    public final long timeout;
    /**
     * Capacity one, so only one binder waits at a time.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>(1);

    public BinderWaiter(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
                                         IBinder iBinder) {
        try {
            // an earlier binder that was never taken is replaced by the newest one, so this
            // callback never waits.
            binderQueue.clear();
            binderQueue.offer(iBinder, 0, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // interruption is ignored; the binder is simply not queued
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
    }
}
