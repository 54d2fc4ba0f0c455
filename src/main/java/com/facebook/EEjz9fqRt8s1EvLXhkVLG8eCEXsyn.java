/*
 * Holds a boolean setting with a fixed default and a nullable explicit value in gcPRtjOM9FZa that
 * takes precedence whenever it is set.
 */
package com.facebook;

public final class EEjz9fqRt8s1EvLXhkVLG8eCEXsyn {
    public long RuwgKJ8oXuk5ZJJygJBVPtv5;
    public Boolean gcPRtjOM9FZa;
    public final boolean CfDJVBV23S39f53OPjuNZrddRr;
    public final String da21XNSEkg5c;
    public final String gsR1Q2NGht;

    public EEjz9fqRt8s1EvLXhkVLG8eCEXsyn(boolean defaultEnabled, String key, String value) {
        this.CfDJVBV23S39f53OPjuNZrddRr = defaultEnabled;
        this.da21XNSEkg5c = key;
        this.gsR1Q2NGht = value;
    }
}
