package reporting;

import android.content.Context;

import cn.thinkingdata.tga.javasdk.ThinkingDataAnalytics;
import cn.thinkingdata.tga.javasdk.exception.InvalidArgumentException;

import com.facebook.TrackerRecordStore;
import com.facebook.SharedFileLock;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The one sender behind every TrackerImpl: the analytics SDK hands each message it builds to this
 * sender, which drops events on the store's black list and stores the rest, in pending until the
 * upload queue exists.
 */
public final class EventSender implements ThinkingDataAnalytics.Consumer {
    public static volatile EventSender instance;

    public final Context context;
    public final ThinkingDataAnalytics sdk;
    public final TrackerRecordStore store = new TrackerRecordStore();
    public final List<EventRecord> pending = new ArrayList<>();
    public EventQueue queue;
    public SharedFileLock config;

    public EventSender(Context context) {
        this.context = context.getApplicationContext();
        this.sdk = new ThinkingDataAnalytics(this);
    }

    /** Properties as the SDK takes them: a map of the sender's own. */
    public HashMap<String, Object> prepare(HashMap<String, Object> properties) throws InvalidArgumentException {
        return new HashMap<>(properties);
    }

    /** The properties as JSON, dates written with the given format. */
    public static JSONObject buildPayload(Map<String, Object> properties, SimpleDateFormat format) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            Object value = e.getValue();
            try {
                json.put(e.getKey(), value instanceof Date ? format.format((Date) value) : JSONObject.wrap(value));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return json;
    }

    /** Opens the lock that guards the stored records between the app's processes. */
    public void initStore() {
        config = new SharedFileLock(new File(context.getDir("tracker", Context.MODE_PRIVATE), "events_lock"));
    }

    @Override
    public void add(Map<String, Object> message) {
        Object blackList = store.CfDJVBV23S39f53OPjuNZrddRr;
        if (blackList instanceof Set && ((Set<?>) blackList).contains(message.get("#event_name"))) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        HashMap<String, Object> flat = new HashMap<>(message);
        flat.put("properties", buildPayload((Map<String, Object>) message.get("properties"), format));
        EventRecord record = new EventRecord(2, buildPayload(flat, format).toString().getBytes(StandardCharsets.UTF_8));
        synchronized (this) {
            if (queue == null) {
                pending.add(record);
            } else {
                store.CtqvRU9HBBV8qWyIGRO6R(record);
            }
        }
    }
}
