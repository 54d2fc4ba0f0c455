package app.registry;

import kotlin.collections.EmptyList;

/**
 * Singleton holding a shared [[EntryList]] created from an empty list.
 */
public final class AdRegistry {

    public static final AdRegistry INSTANCE = new AdRegistry();

    /**
     * Created once at class load and shared by all callers.
     */
    public static final EntryList listenerRegistry = new EntryList(EmptyList.INSTANCE);
}
