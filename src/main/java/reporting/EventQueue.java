package reporting;

import android.content.Context;

import com.facebook.TrackerRecordStore;
import com.facebook.SharedFileLock;

/**
 * The upload side of the tracker: the stored records go to serverUrl under appId, the file lock
 * guarding the store between the app's processes. Built once, on the first trackInstall.
 */
public final class EventQueue {
    public final Context context;
    public final String serverUrl;
    public final String appId;
    public final TrackerRecordStore store;
    public final SharedFileLock lock;

    public EventQueue(Context context, String serverUrl, String appId, TrackerRecordStore store, SharedFileLock lock) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.store = store;
        this.lock = lock;
    }
}
