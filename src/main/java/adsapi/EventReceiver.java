package adsapi;

/**
 * A receiver of the runtime's events registered with EventDispatcher (AdConfigKeys: the keys to
 * drop from an event that has too many).
 */
public interface EventReceiver {
}
