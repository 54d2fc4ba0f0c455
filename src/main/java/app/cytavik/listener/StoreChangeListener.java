package app.cytavik.listener;

/** Told on the main thread each time the preference store reloads its storage. */
public interface StoreChangeListener {
    void onChanged();
}
