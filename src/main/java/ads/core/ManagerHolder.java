package ads.core;

/**
 * The manager's back reference that UniAdsManager keeps beside its other helpers.
 */
public final class ManagerHolder {
    public final UniAdsManager manager;

    public ManagerHolder(UniAdsManager manager) {
        this.manager = manager;
    }
}
