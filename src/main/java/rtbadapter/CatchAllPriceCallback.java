package rtbadapter;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;

/**
 * Where the catch-all prices of a page's waterfall go: message 9 on the waterfall's handler,
 * with the RTBCatchAllPriceResponse (or null when none is known).
 */
public final class CatchAllPriceCallback {
    public final FY77DjfpqUBr7omKlLEswVukf8 handler;

    public CatchAllPriceCallback(FY77DjfpqUBr7omKlLEswVukf8 handler) {
        this.handler = handler;
    }
}
