/*
 * Builds, once when the class initializes, a table that turns each FunctionType into a case number
 * from 1 to 23 for use in switch statements. A switch reads map[type.ordinal()]: for example
 * WHAT_APPS_CLEAN gives 1 and FILE_MANAGER_SCREENSHOTS gives 23, while any constant not listed
 * here reads 0 and so reaches the switch's default branch.
 */
package com.velvatra.fileclean.zen.function.clean.result;

import com.velvatra.fileclean.zen.function.base.FunctionType;

// Maps FunctionType ordinals to switch case indexes.
public abstract class ResultFunctionTypeMap {
    /**
     * Indexed by FunctionType ordinal; each slot holds a listed constant's case number or 0.
     */
    public static final int[] $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType;

    static {
        // Sized from the enum as it exists at run time, so every runtime ordinal is in range.
        int[] map = new int[FunctionType.values().length];
        // Each entry has its own try so that a constant missing from the enum at run time raises
        // NoSuchFieldError only for that entry, leaving its slot 0 while the other entries are
        // still filled.
        try {
            map[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.TIKTOK_CLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.BATTERY_OPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.POWER_SAVING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.NOTIFY_CLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.CPU_COOL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.GARBAGE_CLEAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.DASHING_AND_DRAINING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.APP_USAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FLOW_MONITOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FACEBOOK_CLEAN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.NETWORK_SPEED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_AUDIO.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DOC.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_VIDEO.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_LARGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_IMAGE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DOWNLOADED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_APK.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.SIMILAR_PHOTO.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_DUPLICATE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.PHOTO_PRIVACY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[FunctionType.FILE_MANAGER_SCREENSHOTS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every slot has been set.
        $SwitchMap$com$filemanager$fileclean$zen$function$base$FunctionType = map;
    }
}
