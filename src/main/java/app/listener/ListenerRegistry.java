/*
 * Adds or removes a host's listeners on request, with the action id passed as the proxy argument
 * and the InvocationHandler in args[0]. Each handler is wrapped in a HandlerEventSink, and the
 * handler-to-sink map lets removal find the same sink instance that was added. All list and map
 * changes happen under a lock on host.listeners.
 */
package app.listener;

import com.global.ads.internal.AdsHost;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Invocation handler that adds (id 1) or removes (id 2) listeners of an [[AdsHost]].
 */
public abstract class ListenerRegistry implements InvocationHandler {

	/**
	 * HandlerEventSink does not override equals, so list removal matches by identity, and this map
	 * is the only way back to the added instance.
	 */
	private final Map<InvocationHandler, HandlerEventSink> sinks = new HashMap<>();

	@Override
	public final Object invoke(Object proxy, Method method,
							   Object[] args) {
		final int arg = (int) proxy;
		switch (arg) {
			case 1: {
				InvocationHandler handler = (InvocationHandler) args[0];
				HandlerEventSink sink = new HandlerEventSink(handler);
				// The concrete subclass must be an AdsHost, or this cast throws.
				AdsHost host = (AdsHost) this;
				synchronized (host.listeners) {
					host.listeners.add(sink);
					// Adding the same handler twice puts two sinks in the list, but the map keeps
					// only the newer one.
					sinks.put(handler, sink);
				}
				break;
			}
			case 2: {
				InvocationHandler handler = (InvocationHandler) args[0];
				HandlerEventSink sink = new HandlerEventSink(handler);
				AdsHost host = (AdsHost) this;
				synchronized (host.listeners) {
					HandlerEventSink stored = sinks.remove(handler);
					// For a handler that was never added, the fresh sink matches nothing and the
					// list stays unchanged.
					if (stored != null) sink = stored;
					host.listeners.remove(sink);
				}
				break;
			}
			default:
		}

		return null;
	}
}
