package androidx.constraintlayout.core.parser;

import java.util.HashMap;

/**
 * Small helpers that the ad code calls by these names.
 */
public final class c1be4xt04OPwGrSUP {
    private c1be4xt04OPwGrSUP() {
    }

    /** Takes a value only to be evaluated; it may be null, and nothing is done with it. */
    public static void FJ97DlaFfEUPjSlhiVo87W4uH(Object value) {
    }

    /** A map with one entry. */
    public static HashMap o5Q0c6cFyAQ2L(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** The text followed by the value's text. */
    public static String ZtRg8uFMeAv4b(String text, Object value) {
        return text + value;
    }
}
