/*
 * Stand-in for ThinkingData's analytics SDK, whose collection servers can't be reached here. Like
 * the SDK, it turns each call into a message (type, event name, time, properties) and hands it to
 * its consumer, which stores and sends the messages; each message is also logged.
 */
package cn.thinkingdata.tga.javasdk;

import android.util.Log;

import cn.thinkingdata.tga.javasdk.exception.InvalidArgumentException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ThinkingDataAnalytics {
    /** Takes every message that the SDK builds. */
    public interface Consumer {
        void add(Map<String, Object> message);
    }

    private final Consumer consumer;

    public ThinkingDataAnalytics(Consumer consumer) {
        this.consumer = consumer;
    }

    public void track(String eventName, Map<String, Object> properties) throws InvalidArgumentException {
        if (eventName == null || eventName.isEmpty()) {
            throw new InvalidArgumentException("The event name is empty");
        }
        add("track", eventName, properties);
    }

    public void userSet(Map<String, Object> properties) throws InvalidArgumentException {
        add("user_set", null, properties);
    }

    public void userSetOnce(Map<String, Object> properties) throws InvalidArgumentException {
        add("user_setOnce", null, properties);
    }

    private void add(String type, String eventName, Map<String, Object> properties) throws InvalidArgumentException {
        HashMap<String, Object> props = new HashMap<>();
        Object time = null;
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            if (e.getKey() == null) {
                throw new InvalidArgumentException("A property has no name");
            }
            // "#time" dates the message itself rather than being a property.
            if ("#time".equals(e.getKey())) {
                time = e.getValue();
            } else {
                props.put(e.getKey(), e.getValue());
            }
        }
        HashMap<String, Object> message = new HashMap<>();
        message.put("#type", type);
        if (eventName != null) {
            message.put("#event_name", eventName);
        }
        message.put("#time", time instanceof Date ? time : new Date());
        message.put("properties", props);
        Log.i("ThinkingData", type + " " + (eventName == null ? "" : eventName + " ") + props);
        consumer.add(message);
    }
}
