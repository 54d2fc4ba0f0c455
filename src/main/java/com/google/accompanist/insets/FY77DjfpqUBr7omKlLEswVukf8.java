/*
 * Holds four fixed integer side values that the getters expose as left, top, right and bottom. The
 * only constructor sets all four to 0, so every instance reports zero on each side.
 */
package com.google.accompanist.insets;

public final class FY77DjfpqUBr7omKlLEswVukf8 implements MVUiXyrE0Jc2B {
    /**
     * The fields are in the order left, top, right, bottom, which matches the getters below.
     */
    public final int gcPRtjOM9FZa;
    public final int CfDJVBV23S39f53OPjuNZrddRr;
    public final int RuwgKJ8oXuk5ZJJygJBVPtv5;
    public final int CeVDNTMRLbEqI4RQn;

    /**
     * The fields are final and assigned only here, so an instance never changes after
     * construction.
     */
    public FY77DjfpqUBr7omKlLEswVukf8() {
        this.gcPRtjOM9FZa = 0;
        this.CfDJVBV23S39f53OPjuNZrddRr = 0;
        this.RuwgKJ8oXuk5ZJJygJBVPtv5 = 0;
        this.CeVDNTMRLbEqI4RQn = 0;
    }

    @Override
    public final int getBottom() {
        return this.CeVDNTMRLbEqI4RQn;
    }

    @Override
    public final int getLeft() {
        return this.gcPRtjOM9FZa;
    }

    @Override
    public final int getRight() {
        return this.RuwgKJ8oXuk5ZJJygJBVPtv5;
    }

    @Override
    public final int getTop() {
        return this.CfDJVBV23S39f53OPjuNZrddRr;
    }
}
