/*
 * Stand-in for the Adjust SDK's helper that tells Adjust's own pushes apart: Adjust marks its
 * uninstall-detection push with the data entry adjust_purpose = "uninstall detection".
 */
package com.adjust.sdk;

import java.util.Map;

public final class Util {
    private Util() {
    }

    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return payload != null && "uninstall detection".equals(payload.get("adjust_purpose"));
    }
}
