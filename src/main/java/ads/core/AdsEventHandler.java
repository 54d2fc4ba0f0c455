/*
 * Main-thread handler that holds one ad's event state and delivers its show, error, bid and
 * dismiss events. Each post method builds a task, runs it at once when called on the main thread,
 * and otherwise posts it to the main looper. That way listener callbacks and the flags below are
 * touched from one thread.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import adsapi.AdBase;
import adsapi.AdEventListener;

public final class AdsEventHandler extends Handler {
    /**
     * The main looper's thread, compared against the calling thread to choose between running
     * inline and posting.
     */
    public final Thread adThread;
    public final AdBase adCore;
    public AdEventListener listener;
    /**
     * Set by AdShowTask after the first show.
     */
    public boolean isShown = false;

    public boolean clickSent = false;
    public boolean paidSent = false;
    public boolean dismissSent = false;

    public AdsEventHandler(AdBase adCore) {
        super(Looper.getMainLooper());
        this.adCore = adCore;
        this.adThread = Looper.getMainLooper().getThread();
    }

    /**
     * 在主线程上处理展示事件
     */
    public void postShow() {
        AdShowTask task = new AdShowTask(this);
        if (Thread.currentThread() == this.adThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    /**
     * 在主线程上处理带数据的事件
     *
     * @param errorData 附带的数据
     */
    public void postError(HashMap errorData) {
        // Mode 0 carries errorData, while postDismiss uses the same runnable type with null data
        // and mode 1.
        AdEventRunnable task = new AdEventRunnable(this, errorData, 0);
        if (Thread.currentThread() == this.adThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    /**
     * 通知出价结果到主线程
     */
    public void postBid(BidConfig val) {
        AdEventTask dispatcher = new AdEventTask(this, val);
        if (Thread.currentThread() == this.adThread) {
            dispatcher.run();
        } else {
            this.post(dispatcher);
        }
    }

    /**
     * 在主线程上处理不带数据的事件
     */
    public void postDismiss() {
        AdEventRunnable task = new AdEventRunnable(this, null, 1);
        if (Thread.currentThread() == this.adThread) {
            task.run();
        } else {
            this.post(task);
        }
    }
}
