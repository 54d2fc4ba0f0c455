package subscribe;

/**
 * Stand-in for the app's subscription manager, whose billing service can't be had here: nothing is
 * ever bought, so it answers unpaid.
 */
public final class SubscribeManager {
    private static final SubscribeManager INSTANCE = new SubscribeManager();

    public static SubscribeManager getInstance() {
        return INSTANCE;
    }

    /** Whether a VIP purchase or a subscription was bought: never, here. */
    public boolean hasBuyVipOrSub() {
        return false;
    }
}
