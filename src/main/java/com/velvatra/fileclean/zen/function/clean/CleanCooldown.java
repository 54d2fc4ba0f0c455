/*
 * Reports whether each of three cleanup kinds ran within the last ten minutes. It reads their
 * stored timestamps from the "cd_time" preferences page, which is loaded once in the static
 * initializer. This class only reads the timestamps and never writes them.
 */
package com.velvatra.fileclean.zen.function.clean;

import appcontext.AppContextHolder;
import app.cytavik.prefs.MpspPreferences;
import policy.PolicyManager;

public abstract class CleanCooldown {
    private static final long COOLDOWN = 600000L; // 10 mins
    public static final MpspPreferences cooldownPrefs;

    static {
        cooldownPrefs = PolicyManager.getInstance(AppContextHolder.getApp()).getPage("cd_time");
    }

    public static boolean isGarbageCooldown() {
        long diff = System.currentTimeMillis()
                - cooldownPrefs.getLong("cd_time_garbage", 0L);
        // The bound is inclusive: stored 1,000,000 and now 1,600,000 gives 600,000, which still
        // counts as cooling down. A missing key reads 0, so the result is false.
        return diff <= COOLDOWN;
    }

    public static boolean isTiktokCooldown() {
        long diff = System.currentTimeMillis()
                - cooldownPrefs.getLong("cd_time_tiktok", 0L);
        return diff <= COOLDOWN;
    }

    public static boolean isWhatsAppCooldown() {
        long diff = System.currentTimeMillis()
                - cooldownPrefs.getLong("cd_time_whatsapp", 0L);
        return diff <= COOLDOWN;
    }

}
