package ads.core;

/**
 * Mutable holder for one bid result, which defaults to status 0 and currency USD.
 */
public final class BidConfig {
    public int status = 0;
    public int errorCode;
    public String currency = "USD";
    public String adUnitId = "";
    public String bidToken = "";
    public String endpoint = "";
}
