package ads.core;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad event that runs on the main thread; args are the extras the network reported with it.
 */
public abstract class AdTask implements Runnable {
    public final HashMap args;

    public AdTask(HashMap args) {
        this.args = args;
    }

    /** The named event, carrying the task's extras. */
    public final AdEventParams createEvent(String name) {
        AdEventParams event = new AdEventParams(name);
        if (args != null) {
            for (Map.Entry entry : (Iterable<Map.Entry>) args.entrySet()) {
                event.put(entry.getValue(), String.valueOf(entry.getKey()));
            }
        }
        return event;
    }
}
