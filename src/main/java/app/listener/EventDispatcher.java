package app.listener;

import com.global.ads.internal.ScreenStateListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Base implementation of [[InvocationHandler]] that dispatches [[AdCallbacks]] events
 * to subtype-specific methods.
 */
public abstract class EventDispatcher implements AdCallbacks, InvocationHandler {
  /**
   * The event id arrives in the proxy argument, not in args. The subclass must also implement
   * ScreenStateListener or the cast fails. Unknown ids are ignored.
   */
  @Override
  public final Object invoke(Object proxy, Method method,
      Object[] args) {
    // The proxy argument carries the event id.
    final int arg = (int) proxy;
    switch (arg) {
      case 1:
        ((ScreenStateListener) this).onAdOpened();
        break;
      case 2:
        ((ScreenStateListener) this).onAdDismissed();
        break;
      case 3:
        ((ScreenStateListener) this).onAdFailed();
        break;
      default:
    }
    return null;
  }
}
