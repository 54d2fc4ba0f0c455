/*
 * Orders waterfall requests by their placement's ecpm, highest first; every mode value gives the
 * same ordering.
 */
package com.zenralix.uniads.loader;

import java.util.Comparator;

public final class AdPriceComparator implements Comparator {

  public final int mode;

  public AdPriceComparator(int mode) {
    this.mode = mode;
  }

  @Override public final int compare(Object o1, Object o2) {
    switch (mode) {
      case 1:
        return compareEcpm((WaterfallRequest) o1, (WaterfallRequest) o2);
      case 0:
        return compareEcpm((WaterfallRequest) o1, (WaterfallRequest) o2);
      default:
        return compareEcpm((WaterfallRequest) o1, (WaterfallRequest) o2);
    }
  }

  public final int compareEcpm(WaterfallRequest ir1, WaterfallRequest ir2) {
    switch (mode) {
      case 1:
        // Second minus first sorts descending: ecpm 30 against 50 gives 20, so the 50 request
        // sorts ahead.
        return ir2.placement.base.ecpm - ir1.placement.base.ecpm;
      case 0:
        return ir2.placement.base.ecpm - ir1.placement.base.ecpm;
      default:
        return ir2.placement.base.ecpm - ir1.placement.base.ecpm;
    }
  }
}
