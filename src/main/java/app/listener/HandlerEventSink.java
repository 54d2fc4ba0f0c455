/*
 * Adapts AdCallbacks events to an InvocationHandler, passing the event id as the proxy argument
 * with a null Method: 1 for opened, 2 for dismissed, 3 for failed.
 */
package app.listener;

import java.lang.reflect.InvocationHandler;

/**
 * Forwards [[AdCallbacks]] events to an [[InvocationHandler]] by event id.
 */
public final class HandlerEventSink implements AdCallbacks {
    public final InvocationHandler handler;

    public HandlerEventSink(InvocationHandler handler) {

        this.handler = handler;
    }

    public final void dispatch(int eventType, Object... args) {
        try {
            // eventType is autoboxed to an Integer so that handlers can cast proxy back to int.
            handler.invoke(eventType, null, args);
        } catch (RuntimeException ex) {
            // Unchecked exceptions propagate unchanged, and checked ones are wrapped because these
            // methods declare none.
            throw ex;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onAdOpened() {
        dispatch(1);
    }

    @Override
    public final void onAdDismissed() {
        dispatch(2);
    }

    @Override
    public final void onAdFailed() {
        dispatch(3);
    }
}
