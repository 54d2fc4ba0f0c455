package app.registry;

/**
 * Interface for types that provide access to global instance of [[AdRegistry]].
 */
public interface InstanceProvider {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * instance.
     */
    AdRegistry registry = AdRegistry.INSTANCE;
}
