package com.zenralix.uniads.internal;

/**
 * Why a placement gave no ad. The value travels as a message's arg2 and comes back through
 * valueOf(int).
 */
public enum UniAdsErrorCode {
    NOT_INITIALIZED(1),
    NO_USER_CONSENT(2),
    TIMEOUT(3),
    INTERNAL_ERROR(4),
    SKIPPED_BY_DYNAMIC_PLACEMENT(5),
    MISS_HIT(6),
    NOFILL(7),
    NETWORK_ERROR(8),
    AD_DATA_ERROR(9);

    public final int value;

    UniAdsErrorCode(int value) {
        this.value = value;
    }

    public static UniAdsErrorCode valueOf(int value) {
        for (UniAdsErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
