package reporting;

/**
 * One stored tracker record: its kind (1 the distinct id, 2 an event or a user-property change,
 * 3 the install data) and its bytes (UTF-8 text, JSON for kinds 2 and 3).
 */
public final class EventRecord {
    public final int type;
    public final byte[] data;

    public EventRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
