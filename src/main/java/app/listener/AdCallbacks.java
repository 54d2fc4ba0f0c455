package app.listener;

/**
 * Generic interface for ad events.
 */
public interface AdCallbacks {

    /**
     * HandlerEventSink ids are opened 1, dismissed 2 and failed 3.
     */
    void onAdOpened();

    void onAdDismissed();

    void onAdFailed();
}
